// Stand-in for the IBM environment framework (com.ibm.env, the forerunner of WTP's
// org.eclipse.wst.common.environment): the command manager an environment hands out.
package com.ibm.env.command;

public interface CommandManager {

    /** @return whether the commands this manager runs can be undone. */
    public boolean isUndoEnabled();
}
