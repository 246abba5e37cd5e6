/*
 * Checks that J2CJSFUIHelper.getJ2CMethods finds a bean method from its service description when
 * the declared parameter type differs from the description's. It matches by name and by the count
 * of non-output parameters. The bean and its method are dynamic proxies, so no workspace or real
 * Java model is needed.
 */
package com.ibm.j2c.jsf.ui.internal.utilities;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;
import org.junit.Test;

import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.DataDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.ServiceDescriptionFactory;

/**
 * The J2C method picker lists the bean methods its service description backs. A method whose argument types do not
 * match exactly (a cast-typed one) is found by name and argument count; an output-only parameter is the method's
 * result and no argument.
 */
public class J2CJSFUIHelperTest {

	private static Object proxy(Class type, java.util.function.Function<String, Object> answers) {
		// equals compares identity and hashCode uses the identity hash, so EMF lists can hold and
		// find the proxy. Every other call goes to answers by method name alone, so overloads of
		// one name share a single answer.
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> m.getName().equals("equals") ? (Object) (p == a[0])
				: m.getName().equals("hashCode") ? (Object) System.identityHashCode(p) : answers.apply(m.getName()));
	}

	@Test
	public void castTypedMethodFoundByArgumentCountWithoutOutputs() {
		BasicEList parameters = new BasicEList();
		// The method's one parameter is given as Object while the description says String, so an
		// exact type match fails and only name plus argument count can pick it.
		parameters.add("java.lang.Object");
		Method getCustomer = (Method) proxy(Method.class, n -> n.equals("getName") ? "getCustomer" : n.equals("getParameters") ? parameters : null);
		BasicEList methods = new BasicEList();
		methods.add(getCustomer);
		// The bean's getMethods lists getCustomer only, so the expected result size is 1.
		JavaClass bean = (JavaClass) proxy(JavaClass.class, n -> n.equals("getMethods") ? methods : null);

		ServiceDescriptionFactory f = ServiceDescriptionFactory.getFactory();
		OutboundFunctionDescription function = f.createOutboundFunctionDescription();
		function.setName("getCustomer");
		J2CParameterDescription id = f.createJ2CParameterDescription();
		id.setPropertyType(String.class);
		id.setStyle(ParameterDescription.STYLE_IN);
		function.addParameterDescription(id);
		DataDescription result = f.createDataDescription();
		// An OUT-style description is the method's result: the function has two parameter
		// descriptions but one argument, and counting it would give 2 and match nothing.
		result.setStyle(ParameterDescription.STYLE_OUT);
		function.addParameterDescription(result);
		OutboundServiceDescription service = f.createOutboundServiceDescription();
		service.addFunctionDescription(function);
		J2CServiceDescription description = f.createJ2CServiceDescription();
		description.setServiceDescription(service);

		// The result is the one proxy, found through the service description's single function.
		ArrayList<Method> found = J2CJSFUIHelper.instance().getJ2CMethods(bean, description);
		assertEquals(1, found.size());
		assertEquals("getCustomer", found.get(0).getName());
	}
}
