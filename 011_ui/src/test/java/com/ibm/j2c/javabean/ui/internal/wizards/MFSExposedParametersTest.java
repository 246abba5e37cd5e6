package com.ibm.j2c.javabean.ui.internal.wizards;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.resource.cci.InteractionSpec;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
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
import com.ibm.j2c.ui.internal.data.J2CMFSContext;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;

/**
 * IMS MFS expose parameters: the expose page writes each method's exposed parameters into the context, and the
 * J2C bean wizard passes on the per-method maps to the writer, so what is written for one method reaches that
 * method of the generated bean only: exposed inputs as arguments set on the interaction spec, exposed outputs read
 * from it after the call.
 */
public class MFSExposedParametersTest {

	public static class PhoneInteractionSpec implements InteractionSpec {
		private static final long serialVersionUID = 1L;
		private String userId, convId;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getConvId() {
			return convId;
		}

		public void setConvId(String convId) {
			this.convId = convId;
		}
	}

	private static J2CParameterDescription parameter(String property, int style) {
		J2CParameterDescription p = ServiceDescriptionFactory.getFactory().createJ2CParameterDescription();
		p.setParameterType(J2CParameterDescription.INTERACTION_SPEC);
		p.setPropertyName(property);
		p.setParameterName(property);
		p.setPropertyType(String.class);
		p.setStyle(style);
		return p;
	}

	@Test
	public void exposedParametersReachTheirMethod() throws Exception {
		J2CMFSContext context = new J2CMFSContext();
		context.setInputListfromExposedForMethods(new HashMap<>());
		ArrayList<Object> in = new ArrayList<Object>();
		in.add(parameter("UserId", 1));
		ArrayList<Object> out = new ArrayList<Object>();
		out.add(parameter("ConvId", 2));
		context.setInputListfromExposed("getPhone", in);
		context.setOutputListfromExposed("getPhone", out);

		assertSame(in, context.getInputListfromExposedForMethods().get("getPhone"));
		assertSame(out, context.getOutputListfromExposedForMethods().get("getPhone"));
		assertSame(in, context.getInputListfromExposed("getPhone"));
		assertTrue(context.getInputListfromExposed("addPhone").isEmpty());
		assertTrue(!context.getInputListfromExposedForMethods().containsKey("addPhone"));

		// the bean of two methods, written as J2CJavaBeanWizard.performGeneration does with the context's maps
		Host.bootHeadless();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("PhoneBeans");
		project.create(null);
		project.open(null);
		IProjectDescription d = project.getDescription();
		d.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(d, null);
		project.getFolder("src").create(true, true, null);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFolder("src").getFullPath()) }, null);
		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		OutboundServiceDescription service = f.createOutboundServiceDescription();
		for (String name : new String[] { "getPhone", "addPhone" }) {
			OutboundFunctionDescription function = f.createOutboundFunctionDescription();
			function.setName(name);
			function.setInteractionSpec(new PhoneInteractionSpec());
			service.addFunctionDescription(function);
		}
		J2CServiceDescription bean = f.createJ2CServiceDescription();
		bean.setServiceDescription(service);
		ImportResult result = new ImportResult();
		result.setImportData(bean);
		J2CAnnotationBaseWriter writer = new J2CAnnotationWorkspaceResourceWriter();
		IPublishingSet set = writer.createPublishingSet(result);
		IPropertyGroup props = set.createPublishingProperties();
		((ISingleValuedProperty) props.getProperty("Project")).setValueAsString("PhoneBeans");
		((ISingleValuedProperty) props.getProperty("PackageName")).setValueAsString("phone");
		((ISingleValuedProperty) props.getProperty("InterfaceName")).setValueAsString("Phones");
		set.applyPublishingProperties(props);
		writer.performWrite(null, set, context.getInputListfromExposedForMethods(), context.getOutputListfromExposedForMethods());

		String source = new String(project.getFile("src/phone/PhonesImpl.java").getContents().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(source, source.contains("public void getPhone(java.lang.String UserId) throws javax.resource.ResourceException {"));
		assertTrue(source, source.contains("is.setUserId(UserId);") && source.contains("this.ConvId = is.getConvId();"));
		assertTrue(source, source.contains("public void addPhone() throws"));
		assertTrue(source, source.contains("public java.lang.String getConvId() {"));
	}
}
