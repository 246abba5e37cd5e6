/*
 * Builds the Ant script pieces that import a resource adapter. generateInit writes numbered
 * ra.project, ra.runtime and ra.file properties from the static project, runtime and file values.
 * generate adds an importResourceAdapter target that reads those properties back through ${...}
 * references, so callers must pass the same newTargetCountStr to both for the names to match. The
 * static fields are shared by the whole class, and the setters must run before generating for the
 * script to carry real values. getCurrentProjectRuntime separately looks up the server runtime
 * name of a workspace project.
 */
package com.ibm.j2c.ui.internal.datastore;

import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.utilities.CreateProjectUtils;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * GenerateResourceAdapter
 */

public class GenerateResourceAdapter {

    /**
     * These are the values used until setRAProject, setRAruntime and setRAfile replace them; every
     * generate call reads whatever was set last, since the fields are static.
     */
    protected static String RAproject_ = "cicseciN or imsicoN";
    /**
     * Noruntime is also the initial runtime value, and generateInit compares against this exact
     * object to decide whether to fall back to its runtime argument.
     */
    protected static final String Noruntime = "cannot locate IBM WebSphere runtime";
    protected static String RAruntime_ = Noruntime;
    protected static String RAfile_ = "cannotlocaterar";

    /**
     * RAproject
     * 
     * @return resource adapter project
     */
    public static String getRAProject() {
        return RAproject_;
    }

    /**
     * RAfile
     * 
     * @return resource adapter file
     */
    public static String getRAfile() {
        return RAfile_;
    }

    /**
     * @param name
     * @return runtime
     */
    public static String getCurrentProjectRuntime(String name) {
        // The workspace root returns a project handle by name even when no such project exists.
        IProject currentProject = ResourcesPlugin.getWorkspace().getRoot()
                .getProject(name);
        String ptype = ResourceUtils.getJ2EEProjectType(currentProject);
        String runtime = null;
        // Only projects whose J2EE type ends in web or ejb are asked for a facet runtime; any
        // other type returns null.
        if (ptype.endsWith("web") || ptype.endsWith("ejb")) {
            try {
                IRuntime runtime2 = ProjectFacetsManager.create(currentProject)
                        .getPrimaryRuntime();
                // A project without a primary runtime also yields null.
                if (runtime2 != null) {
                    org.eclipse.wst.server.core.IRuntime serverRuntime = FacetUtil
                            .getRuntime(runtime2);
                    runtime = serverRuntime.getName();
                }
            } catch (Exception ex) {
                // Failures while reading facets are printed and swallowed, so the caller gets
                // null.
                ex.printStackTrace();
            }
        }
        return runtime;
    }

    /**
     * Runtime
     * 
     * @return resource adapter runtime
     */
    public static String getRAruntime() {
        return RAruntime_;
    }

    /**
     * @param name
     */
    public static void setRAProject(String name) {
        RAproject_ = name;
    }

    /**
     * @param name
     */
    public static void setRAfile(String name) {
        RAfile_ = name;
    }

    /**
     * @param name
     */
    public static void setRAruntime(String name) {
        RAruntime_ = name;
    }

    /**
     * RA Init
     * 
     * @param doc
     * @param parent
     * @param runtime
     * @param newTargetCountStr
     * @return doc
     */
    public static Document generateInit(Document doc, Element parent,
            String runtime, String newTargetCountStr) {
        CoreConstants.dump("GenerateResourceAdapter:generateInit"); //$NON-NLS-1$;

        // These three numbered Ant properties supply the ${ra.projectN}, ${ra.fileN} and
        // ${ra.runtimeN} references emitted by generate, so both must write into the same script.
        Element propnode = doc
                .createElement("property");
        // With newTargetCountStr "2" this property is named ra.project2 and its value is the
        // current RA project.
        propnode.setAttribute("name",
                "ra.project" + newTargetCountStr);
        propnode.setAttribute("value", getRAProject());
        parent.appendChild(propnode);

        Element runtime_propnode = doc
                .createElement("property");
        runtime_propnode.setAttribute("name",
                "ra.runtime" + newTargetCountStr);
        // The identity test below holds only while RT is the very Noruntime object, as it is
        // before any setRAruntime call replaces it; an equal but distinct string does not match.
        String RT = getRAruntime();
        System.out.println(RT); //$NON-NLS-1$;
        // fall back to the given runtime when none was located
        if (RT == Noruntime) {
            // A null or empty runtime argument leaves the not-found message as the property value.
            if ((runtime != null) && (runtime.length() > 0)) {
                RT = runtime;
            }
        }
        runtime_propnode.setAttribute("value", RT);
        parent.appendChild(runtime_propnode);

        Element file_propnode = doc
                .createElement("property");
        file_propnode.setAttribute("name",
                "ra.file" + newTargetCountStr);
        file_propnode.setAttribute("value", getRAfile());
        parent.appendChild(file_propnode);

        return doc;
    }

    /**
     * Generate Resource Adapter
     * 
     * @param doc
     * @param parent
     * @param newTargetCountStr
     * @return doc
     */
    public static Document generate(Document doc, Element parent,
            String newTargetCountStr) {

        // Target and dependency names share the suffix: for "2" this target is
        // importResourceAdapter2 and depends on DataBinding2, so Ant runs that data binding target
        // first.
        StringBuffer tbuf = new StringBuffer(
                "importResourceAdapter");
        tbuf.append(newTargetCountStr);
        String targetName = tbuf.toString();

        Element targetnode = doc.createElement("target");
        targetnode.setAttribute("name", targetName);

        StringBuffer dependtbuf = new StringBuffer("DataBinding");
        dependtbuf.append(newTargetCountStr);
        String dependName = dependtbuf.toString();
        targetnode.setAttribute("depends", dependName);

        // The import task takes no literal values; each attribute is a ${ra.*N} reference resolved
        // from the properties written by generateInit.
        Element importnode = doc
                .createElement("j2c:importResourceAdapter");
        importnode.setAttribute("connectorModule",
                "${ra.project" + newTargetCountStr + "}");
        importnode.setAttribute("connectorFile",
                "${ra.file" + newTargetCountStr + "}");
        importnode.setAttribute("targetRuntime",
                "${ra.runtime" + newTargetCountStr + "}");
        // addToEAR is copied from the RA project's setting; only the exact string "yes" also adds
        // the EAR project name.
        String isAddToEAR = CreateProjectUtils.getProjectAddToEAR(getRAProject());
        importnode.setAttribute("addToEAR", isAddToEAR);
        if(isAddToEAR.equals("yes")) {
        	importnode.setAttribute("EARProjectName", CreateProjectUtils.getEARProjectName(getRAProject()));
        }
        targetnode.appendChild(importnode);

        // After the import, the connector project is refreshed to full depth and then built
        // incrementally, in that order within the target.
        Element refresh_node = doc
                .createElement("eclipse.refreshLocal");
        refresh_node.setAttribute("resource",
                "${ra.project" + newTargetCountStr + "}");
        refresh_node.setAttribute("depth",
                "infinite");
        targetnode.appendChild(refresh_node);

        Element incbuild_node = doc
                .createElement("eclipse.incrementalBuild");
        incbuild_node.setAttribute("project",
                "${ra.project" + newTargetCountStr + "}");
        targetnode.appendChild(incbuild_node);

        parent.appendChild(targetnode);

        return doc;
    }

    /**
     * Generate Resource Adapter
     * 
     * @param doc
     * @param parent
     * @param newTargetCountStr
     * @return doc
     */
    public static Document generate(Document doc, Node parent,
            String newTargetCountStr) {

        // This builds the same target as the Element overload but accepts any Node parent; the
        // only other difference is the debug dump.
        CoreConstants.dump("GenerateResourceAdapter:generateScript"); //$NON-NLS-1$;

        StringBuffer tbuf = new StringBuffer(
                "importResourceAdapter");
        tbuf.append(newTargetCountStr);
        String targetName = tbuf.toString();

        Element targetnode = doc.createElement("target");
        targetnode.setAttribute("name", targetName);

        StringBuffer dependtbuf = new StringBuffer("DataBinding");
        dependtbuf.append(newTargetCountStr);
        String dependName = dependtbuf.toString();
        targetnode.setAttribute("depends", dependName);

        Element importnode = doc
                .createElement("j2c:importResourceAdapter");
        importnode.setAttribute("connectorModule",
                "${ra.project" + newTargetCountStr + "}");
        importnode.setAttribute("connectorFile",
                "${ra.file" + newTargetCountStr + "}");
        importnode.setAttribute("targetRuntime",
                "${ra.runtime" + newTargetCountStr + "}");
        String isAddToEAR = CreateProjectUtils.getProjectAddToEAR(getRAProject());
        importnode.setAttribute("addToEAR", isAddToEAR);
        if(isAddToEAR.equals("yes")) {
        	importnode.setAttribute("EARProjectName", CreateProjectUtils.getEARProjectName(getRAProject()));
        }
        targetnode.appendChild(importnode);

        Element refresh_node = doc
                .createElement("eclipse.refreshLocal");
        refresh_node.setAttribute("resource",
                "${ra.project" + newTargetCountStr + "}");
        refresh_node.setAttribute("depth",
                "infinite");
        targetnode.appendChild(refresh_node);

        Element incbuild_node = doc
                .createElement("eclipse.incrementalBuild");
        incbuild_node.setAttribute("project",
                "${ra.project" + newTargetCountStr + "}");
        targetnode.appendChild(incbuild_node);

        parent.appendChild(targetnode);
        return doc;
    }
}
