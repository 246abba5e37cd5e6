package com.ibm.j2c.ui.internal.threads;

import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.ccl.discpub.ui.core.internal.threads.BaseThread;
import com.ibm.j2c.ui.internal.listeners.ResourceAdapterListener;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.propertygroup.IPropertyGroup;

import org.eclipse.core.resources.IProject;

/**
 * This thread is used to wait for auto build and RA registry updates.
 */
public class WaitingThread extends BaseThread {

    IProject connectorProject_ = null;
    ResourceAdapterListener listener_ = null;

    /**
     * Instantiates a new waiting thread.
     * 
     * @param env the environment providing the progress monitor
     * @param propertyGroup the property group
     * @param connectorProject the connector project to wait for
     * @param listener the listener signalling the end of the build
     */
    public WaitingThread(IEnvironment env, IPropertyGroup propertyGroup,
            IProject connectorProject, ResourceAdapterListener listener) {
        super(env, propertyGroup);
        connectorProject_ = connectorProject;
        listener_ = listener;
    }

    /* (non-Javadoc)
     * @see com.ibm.ccl.discpub.ui.core.internal.threads.BaseThread#run()
     */
    public void run() {
        // check if canceled
        if (isCanceled_) {
            return;
        }
        // wait for autobuild to finish
        env_.getProgressMonitor().worked(30);
        // Progress steps are 30, 20 and 20, so this thread reports 70 units in all.
        env_.getProgressMonitor().subTask(
                J2CUIMessages.J2C_UI_WIZARDS_LABEL_WAIT_BUILD_COMPLETE);
        // Checking and waiting under the listener's lock means a notification sent after the check
        // cannot be lost before wait starts, as long as the listener notifies while holding this
        // lock.
        synchronized (listener_) {
            // The project is set before the pre-posted check, so the check and the later
            // notification both refer to this project.
            listener_.setConnectorProject(connectorProject_);
            if (listener_.isPrePosted(connectorProject_)) {
                // The build event for this project was already posted, so there is no wait; any
                // other threads waiting on the listener are woken.
                listener_.notifyAll();
            }
            else {
                try {
                    listener_.wait();
                }
                catch (InterruptedException e) {
                    // interrupted
                    isCanceled_ = true;
                    // make sure others waiting on this lock can continue...
                    listener_.notifyAll();
                    synchronized (this) {
                        notifyAll();
                    }
                    return; //canceled
                }
            }
        }
        // check if canceled
        if (isCanceled_) {
            return;
        }
        // wait for Resource Adapter registry update
        env_.getProgressMonitor().worked(20);
        env_
                .getProgressMonitor()
                .subTask(
                        J2CUIMessages.J2C_UI_WIZARDS_LABEL_UPDATE_RA_REGISTRY);
        // Both registries must finish processing before the thread counts as finished; each call
        // blocks until then.
        RegistryFactory.getFactory().getAPIResourceAdapterRegistry()
                .waitForRegistryProcessing();

        com.ibm.adapter.framework.registry.RegistryFactory.getFactory()
        .getRegistry().waitForRegistryProcessing();

        // check if canceled
        if (isCanceled_) {
            return;
        }

        env_.getProgressMonitor().worked(20);

        // The finished flag is set and announced under this object's lock, so threads waiting on
        // this thread see it once they wake.
        synchronized (this) {
            isFinished_ = true;
            notifyAll();
        }
    }

}
