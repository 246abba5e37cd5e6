// Stand-in for the WTP command framework (host program, org.eclipse.wst.command.internal.env.eclipse): the
// environment web service commands run in, made of a command manager, a resource context and a status handler.
// The stand-in commands only carry it.
package org.eclipse.wst.command.internal.env.eclipse;

import org.eclipse.wst.command.internal.env.core.CommandManager;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.common.environment.IEnvironment;

public class EclipseEnvironment implements IEnvironment {

	public EclipseEnvironment(CommandManager commandManager, TransientResourceContext resourceContext, EclipseStatusHandler statusHandler) {
	}
}
