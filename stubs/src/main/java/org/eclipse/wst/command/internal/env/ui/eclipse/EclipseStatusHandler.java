// Stand-in for the WTP command framework (host program, org.eclipse.wst.command.internal.env.ui.eclipse): shows
// the statuses commands report in dialogs. The stand-in commands return their statuses to their callers instead.
package org.eclipse.wst.command.internal.env.ui.eclipse;

public class EclipseStatusHandler {
}
