// Stand-in for the IBM environment framework (com.ibm.env): the settings that govern how files
// are written (overwrite, create folders, check out from version control).
package com.ibm.env.context;

public interface ResourceContext {

    public ResourceContext copy();

    public boolean isCheckoutFilesEnabled();

    public boolean isCreateFoldersEnabled();

    public boolean isOverwriteFilesEnabled();

    public void setCheckoutFilesEnabled(boolean enable);

    public void setCreateFoldersEnabled(boolean enable);

    public void setOverwriteFilesEnabled(boolean enable);
}
