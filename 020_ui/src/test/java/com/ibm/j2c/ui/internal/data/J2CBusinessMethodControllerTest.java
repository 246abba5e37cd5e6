package com.ibm.j2c.ui.internal.data;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.properties.BusinessMethodPropertyGroup;

import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.Test;

/**
 * Name rules of the add/edit method wizard: a new method may not repeat the name and input of a method the bean
 * already has; a different input (an overload) or another name is accepted; an edited method never clashes with
 * itself.
 */
public class J2CBusinessMethodControllerTest {

	private static IOperation operation(final String name) {
		return (IOperation) Proxy.newProxyInstance(IOperation.class.getClassLoader(), new Class[] { IOperation.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getName") || method.getName().equals("getDisplayName"))
						return name;
					if (method.getName().equals("equals"))
						return proxy == args[0];
					if (method.getName().equals("hashCode"))
						return System.identityHashCode(proxy);
					return null;
				});
	}

	private static BindingOperationInfo method(String name, String inputPath) {
		BindingOperationInfo info = new BindingOperationInfo();
		info.setOperation(operation(name));
		IOMessageInfo input = new IOMessageInfo();
		input.setFilePath(inputPath);
		info.setInputMessage(input);
		return info;
	}

	private static J2CBusinessMethodController controller(BindingOperationInfo edited, BindingOperationInfo... existing)
			throws Exception {
		J2CBusinessMethodController c = new J2CBusinessMethodController();
		c.bundle_ = new J2CUIMessageBundle(null);
		c.existingOperations_ = new Vector<BindingOperationInfo>();
		for (BindingOperationInfo e : existing)
			c.existingOperations_.add(e);
		c.operationInfo_ = edited;
		c.defPG_ = c.pg_ = new BusinessMethodPropertyGroup(c);
		return c;
	}

	private static String validate(J2CBusinessMethodController c, String name) throws Exception {
		((BusinessMethodPropertyGroup) c.defPG_).getNameProperty().setValue(name);
		c.existingMethods_ = null;
		return c.validateMethod();
	}

	@Test
	public void duplicateNameAndInputIsRejected() throws Exception {
		BindingOperationInfo existing = method("getCustomer", "/Beans/src/sample/CustomerInfo.java");
		BindingOperationInfo added = method("x", "/Beans/src/sample/CustomerInfo.java");
		J2CBusinessMethodController c = controller(added, existing);
		assertNotNull(validate(c, "getCustomer"));
		assertNull(validate(c, "getCustomerAddress"));
	}

	@Test
	public void overloadWithOtherInputIsAccepted() throws Exception {
		BindingOperationInfo existing = method("getCustomer", "/Beans/src/sample/CustomerInfo.java");
		BindingOperationInfo added = method("x", "/Beans/src/sample/CustomerKey.java");
		assertNull(validate(controller(added, existing), "getCustomer"));
	}

	@Test
	public void editedMethodDoesNotClashWithItself() throws Exception {
		BindingOperationInfo edited = method("getCustomer", "/Beans/src/sample/CustomerInfo.java");
		assertNull(validate(controller(edited, edited), "getCustomer"));
	}
}
