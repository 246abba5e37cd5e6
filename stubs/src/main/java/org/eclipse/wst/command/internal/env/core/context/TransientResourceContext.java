// Stand-in for the WTP command framework (host program, org.eclipse.wst.command.internal.env.core.context):
// the resource settings of one command run (overwrite files, create folders, check out files). The stand-in
// commands overwrite and create what they write, as WTP's defaults do.
package org.eclipse.wst.command.internal.env.core.context;

public class TransientResourceContext {
}
