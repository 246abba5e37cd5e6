/*
 * Page data node for J2C java beans that reuses the code-behind java bean node and overrides two
 * hooks: its action delegate adapter is a J2CCBActionDelegateAdapter, and its code gen model
 * factory is a J2CJavaBeanCodeGenModelFactory. The five-argument constructor also initializes the
 * node from the resolved class name of an existing getter.
 */
package com.ibm.j2c.jsf.ui.internal.data;

import com.ibm.etools.jsf.pagecode.pdm.data.nodes.CBJavaBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;

import org.eclipse.jdt.core.IMethod;

/**
 * Code behind java bean page data node for J2C java beans.
 */
public class J2CCBJavaBeanPageDataNode extends CBJavaBeanPageDataNode {

    public J2CCBJavaBeanPageDataNode(IPageDataModel pdModel, IPageDataNode parent) {
        super(pdModel, parent);
    }

    public J2CCBJavaBeanPageDataNode(IPageDataModel model, String className, String instanceID) {
        super(model, className, instanceID);
    }

    public J2CCBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, IPageDataNode parent) {
        super(method, pageDataModel, parent);
    }

    public J2CCBJavaBeanPageDataNode(IMethod method, IPageDataModel pageDataModel, String codeBehindBeanName) {
        super(method, pageDataModel, codeBehindBeanName);
    }
    
    /**
     * NOTE: The protected constructor is used by J2CCBDataNodeProvider to create
     *      Java Bean PDNs for existing code behind getters.
     */
    protected J2CCBJavaBeanPageDataNode(IMethod method,IPageDataModel pageDataModel, IPageDataNode parent, String codeBehindBeanName, String realClassName){
        super(method,pageDataModel,parent,codeBehindBeanName);
        // This runs after the superclass constructor, so the node is fully set up before it is
        // initialized with realClassName.
        initializeJavaBeanPageDataNode(realClassName,this);
    }

    public Object getAdapter(Class key) {
        // A new adapter instance is created on every lookup for this key.
        if (key.equals(IActionDelegateAdapter.ADAPTER_KEY)) {
            return new J2CCBActionDelegateAdapter();
        } else  {
            return super.getAdapter(key);
        }
    }

    /**
     * The field is static, so once created, a single lazily made factory is shared by all nodes of
     * this class.
     */
    private static J2CJavaBeanCodeGenModelFactory j2cCodeGenModelFactory_;
    
    public ICodeGenModelFactory getCodeGenModelFactory(){
        if(j2cCodeGenModelFactory_ == null){
            j2cCodeGenModelFactory_ = new J2CJavaBeanCodeGenModelFactory();
        }
        return j2cCodeGenModelFactory_;
    }
}
