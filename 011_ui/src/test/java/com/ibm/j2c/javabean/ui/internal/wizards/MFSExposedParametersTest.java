/*
 * Checks that interaction-spec parameters exposed per method in a J2CMFSContext reach only that
 * method of the generated bean, and that the query page's Conversation action adds conversation
 * parameters to each method without duplicating ones already exposed. The helpers build the
 * inputs: an outbound service whose functions each carry a PhoneInteractionSpec, parameter
 * descriptions bound to spec properties, and a proxy adapter. The write helper publishes the bean
 * into a new Java project through the workspace writer and hands it the context's per-method input
 * and output maps, so those maps must be filled before it is called. Tests then inspect the
 * generated PhonesImpl source or build the project and collect its error markers.
 */
package com.ibm.j2c.javabean.ui.internal.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.j2ctools.host.Host;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.spi.ImportResult;
import com.ibm.adapter.j2c.codegen.writer.J2CAnnotationBaseWriter;
import com.ibm.adapter.j2c.codegen.writer.J2CAnnotationWorkspaceResourceWriter;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.ui.internal.data.J2CMFSContext;
import com.ibm.j2c.ui.internal.utilities.NoWorkbenchHelp;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

/**
 * IMS MFS expose parameters: the expose page writes each method's exposed parameters into the context, and the
 * J2C bean wizard passes on the per-method maps to the writer, so what is written for one method reaches that
 * method of the generated bean only: exposed inputs as arguments set on the interaction spec, exposed outputs read
 * from it after the call. The query page's Conversation action adds the conversation properties to each method's
 * exposed inputs and outputs, once, next to those exposed on the expose page.
 */
public class MFSExposedParametersTest {

	/** An IMS-like interaction spec with a user id and the conversation properties (convEnded read with is...). */
	public static class PhoneInteractionSpec implements InteractionSpec {
		/**
		 * InteractionSpec is Serializable, so the spec class declares its own serial version.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * These fields back the bean properties that the expose page lists for the spec: userId is
		 * the plain input, and the other three are the conversation ones.
		 */
		private String userId, convID;
		private boolean convEnded, useConvID;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getConvID() {
			return convID;
		}

		public void setConvID(String convID) {
			this.convID = convID;
		}

		public boolean isConvEnded() {
			return convEnded;
		}

		public void setConvEnded(boolean convEnded) {
			this.convEnded = convEnded;
		}

		/**
		 * The getter for useConvID uses the get prefix, while convEnded uses is, so the two
		 * boolean properties are read in different getter forms.
		 */
		public boolean getUseConvID() {
			return useConvID;
		}

		public void setUseConvID(boolean useConvID) {
			this.useConvID = useConvID;
		}
	}

	public static class PhoneConnectionSpec implements ConnectionSpec {
	}

	/** An adapter with one connection spec class (all the expose page asks of it). */
	private static IResourceAdapterDescriptor adapter() {
		// Only the two connection spec calls are answered; every other method of the descriptor
		// returns null, so the expose wizard must not rely on more of the adapter than these.
		return (IResourceAdapterDescriptor) Proxy.newProxyInstance(IResourceAdapterDescriptor.class.getClassLoader(),
				new Class[] { IResourceAdapterDescriptor.class }, (proxy, method, args) -> method.getName().equals("getConnectionSpecNames")
						? new String[] { PhoneConnectionSpec.class.getName() }
						: method.getName().equals("getConnectionSpecClass") ? PhoneConnectionSpec.class : null);
	}

	/** The expose page's tree of properties to tick (the method wizard's test ticks it too). */
	public static Tree checkTree(Composite c) {
		// Depth-first over the children in order; the first check-style Tree found wins, and null
		// comes back when the whole subtree has none.
		for (Control child : c.getChildren()) {
			// A Tree without SWT.CHECK is still a Composite, so it falls to the second branch and
			// its children are searched too.
			Tree t = child instanceof Tree && (child.getStyle() & SWT.CHECK) != 0 ? (Tree) child
					: child instanceof Composite ? checkTree((Composite) child) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/**
	 * Parameter and property share one name, so the generated argument is named after the spec
	 * property, e.g. userId gives getPhone(java.lang.String userId); the tests pass style 1 for
	 * inputs and 2 for outputs.
	 */
	private static J2CParameterDescription parameter(String property, int style) {
		J2CParameterDescription p = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
		p.setParameterType(J2CParameterDescription.INTERACTION_SPEC);
		p.setPropertyName(property);
		p.setParameterName(property);
		p.setPropertyType(String.class);
		p.setStyle(style);
		return p;
	}

	private static OutboundServiceDescription service(String... functions) {
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		OutboundServiceDescription service = f.createOutboundServiceDescription();
		for (String name : functions) {
			OutboundFunctionDescription function = f.createOutboundFunctionDescription();
			function.setName(name);
			// Each function gets its own fresh spec instance, so the functions share no spec
			// state.
			function.setInteractionSpec(new PhoneInteractionSpec());
			service.addFunctionDescription(function);
		}
		return service;
	}

	/**
	 * Writes the bean of the service into package phone of a new Java project, as J2CJavaBeanWizard.performGeneration
	 * does with the context's maps; returns the project.
	 */
	private static IProject write(String projectName, OutboundServiceDescription service, J2CMFSContext context, IClasspathEntry... entries)
			throws Exception {
		Host.bootHeadless();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		project.create(null);
		project.open(null);
		IProjectDescription d = project.getDescription();
		d.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(d, null);
		project.getFolder("src").create(true, true, null);
		// copyOf pads the array with one null slot, which the source folder entry then fills; with
		// the two entries of the last test the array has length 3 and src sits at index 2.
		IClasspathEntry[] cp = java.util.Arrays.copyOf(entries, entries.length + 1);
		cp[entries.length] = JavaCore.newSourceEntry(project.getFolder("src").getFullPath());
		JavaCore.create(project).setRawClasspath(cp, null);
		// The writer takes its import data as a J2CServiceDescription wrapped in an ImportResult,
		// so the service is wrapped twice before publishing.
		J2CServiceDescription bean = ServiceDescriptionFactory.getFactory().createJ2CServiceDescription();
		bean.setServiceDescription(service);
		ImportResult result = new ImportResult();
		result.setImportData(bean);
		J2CAnnotationBaseWriter writer = new J2CAnnotationWorkspaceResourceWriter();
		IPublishingSet set = writer.createPublishingSet(result);
		// The project, package and interface names decide where the output goes: with these values
		// the implementation is written to src/phone/PhonesImpl.java.
		IPropertyGroup props = set.createPublishingProperties();
		((ISingleValuedProperty) props.getProperty("Project")).setValueAsString(projectName);
		((ISingleValuedProperty) props.getProperty("PackageName")).setValueAsString("phone");
		((ISingleValuedProperty) props.getProperty("InterfaceName")).setValueAsString("Phones");
		// The properties must be applied to the set before performWrite, which reads the target
		// from it.
		set.applyPublishingProperties(props);
		// The per-method maps are passed as they stand, so each method's exposed inputs and
		// outputs come from its own entry.
		writer.performWrite(null, set, context.getInputListfromExposedForMethods(), context.getOutputListfromExposedForMethods());
		return project;
	}

	@Test
	public void exposedParametersReachTheirMethod() throws Exception {
		J2CMFSContext context = new J2CMFSContext();
		// The input map is set before any list is stored, so setInputListfromExposed has a map to
		// put getPhone's list into.
		context.setInputListfromExposedForMethods(new HashMap<>());
		ArrayList<Object> in = new ArrayList<Object>();
		in.add(parameter("userId", 1));
		ArrayList<Object> out = new ArrayList<Object>();
		out.add(parameter("convID", 2));
		context.setInputListfromExposed("getPhone", in);
		context.setOutputListfromExposed("getPhone", out);

		// assertSame shows the map holds the very lists given, not copies, so later edits to them
		// would reach the writer.
		assertSame(in, context.getInputListfromExposedForMethods().get("getPhone"));
		assertSame(out, context.getOutputListfromExposedForMethods().get("getPhone"));
		assertSame(in, context.getInputListfromExposed("getPhone"));
		// A method with nothing exposed yields an empty list, and the lookup does not add a key
		// for it.
		assertTrue(context.getInputListfromExposed("addPhone").isEmpty());
		assertTrue(!context.getInputListfromExposedForMethods().containsKey("addPhone"));

		// the bean of two methods
		IProject project = write("PhoneBeans", service("getPhone", "addPhone"), context);
		String source = new String(project.getFile("src/phone/PhonesImpl.java").getContents().readAllBytes(), StandardCharsets.UTF_8);
		// getPhone takes the exposed input as its argument, while addPhone, with nothing exposed,
		// takes none.
		assertTrue(source, source.contains("public void getPhone(java.lang.String userId) throws javax.resource.ResourceException {"));
		// The input is set on the spec before the call and the output is read back into a field
		// afterwards, with no crossing between methods.
		assertTrue(source, source.contains("is.setUserId(userId);") && source.contains("this.convID = is.getConvID();"));
		assertTrue(source, source.contains("public void addPhone() throws"));
		// The exposed output becomes a bean property with its own getter.
		assertTrue(source, source.contains("public java.lang.String getConvID() {"));
	}

	/** The query page's Conversation action before any expose page: each method gets the conversation properties. */
	@Test
	public void conversationBeforeExposeAddsTheConversationParameters() throws Exception {
		ArrayList<commonj.connector.metadata.description.OutboundFunctionDescription> methods = new ArrayList<>();
		methods.add((OutboundFunctionDescription) service("talk").getFunctionDescriptions()[0]);
		// The anonymous subclass overrides getMethods to feed the method list straight in, so the
		// Conversation action runs without the page's UI.
		J2CWizard_QueryPage query = new J2CWizard_QueryPage("query", null) {
			public ArrayList<commonj.connector.metadata.description.OutboundFunctionDescription> getMethods() {
				return methods;
			}
		};
		J2CMFSContext context = new J2CMFSContext();
		query.setContext(context);
		query.setExposedConversationInteractionSpec();
		// Both lists end up with three entries when the expose page has not been used.
		assertEquals(3, context.getOutputListfromExposed("talk").size());
		assertEquals(3, context.getInputListfromExposed("talk").size());
	}

	/**
	 * The query page's Conversation action after the expose page: the conversation id ticked there is not exposed
	 * again, and the regenerated bean compiles.
	 */
	@Test
	public void conversationAfterExposedConvIDCompiles() throws Exception {
		Host.bootHeadless();
		// the page's context help, without a workbench
		NoWorkbenchHelp.install();
		OutboundServiceDescription service = service("talk");
		ArrayList<commonj.connector.metadata.description.OutboundFunctionDescription> methods = new ArrayList<>();
		methods.add((OutboundFunctionDescription) service.getFunctionDescriptions()[0]);
		J2CMFSContext context = new J2CMFSContext();
		// The expose wizard asks the adapter for connection spec classes, so the context must hold
		// it before the wizard is built.
		context.setResourceAdapterDescriptor_(adapter());

		MFSExposeParameterWizard expose = new MFSExposeParameterWizard(null, context, methods, null);
		WizardDialog dialog = new WizardDialog(new Shell(), expose);
		dialog.create();
		// Only the children of the third top-level tree item are touched, and only those whose
		// first-column text, lowercased, starts with "convid " are ticked; all others are
		// unticked.
		for (TreeItem item : checkTree(dialog.getShell()).getItem(2).getItems())
			item.setChecked(item.getText(0).toLowerCase().startsWith("convid "));
		assertTrue(expose.performFinish());
		dialog.close();
		J2CWizard_QueryPage query = new J2CWizard_QueryPage("query", null) {
			public ArrayList<commonj.connector.metadata.description.OutboundFunctionDescription> getMethods() {
				return methods;
			}
		};
		query.setContext(context);
		query.setExposedConversationInteractionSpec();
		// The count stays at three even though convID was already exposed, so the action does not
		// add it a second time.
		assertEquals(3, context.getOutputListfromExposed("talk").size());
		assertEquals(3, context.getInputListfromExposed("talk").size());

		// PhoneInteractionSpec's code location is put on the project's classpath so that the
		// generated code referring to it compiles.
		String specs = new File(PhoneInteractionSpec.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		IProject project = write("TalkBeans", service, context, JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")),
				JavaCore.newLibraryEntry(new Path(specs), null, null));
		// A full build makes the Java builder create problem markers for the generated sources.
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
		StringBuilder errors = new StringBuilder();
		for (IMarker m : project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE))
			if (m.getAttribute(IMarker.SEVERITY, 0) == IMarker.SEVERITY_ERROR)
				errors.append(m.getResource().getName()).append(": ").append(m.getAttribute(IMarker.MESSAGE, "")).append('\n');
		assertEquals("", errors.toString());
	}
}
