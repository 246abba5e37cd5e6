package com.ibm.j2c.ui.internal.threads;

import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.ccl.discpub.ui.core.internal.threads.BaseThread;
import com.ibm.j2c.ui.internal.listeners.ResourceAdapterClasspathListener;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;

/**
 * This thread is used to wait for auto build and RA registry updates after
 * notification from the <code>ResourceAdapterClasspathListener</code>.
 */
public class ClasspathWaitingThread extends BaseThread{

    ResourceAdapterClasspathListener listener_ = null;
    
    /**
     * Instantiates a new waiting thread.
     * 
     * @param env the environment providing the progress monitor
     * @param listener the listener signalling the end of the build
     */
    public ClasspathWaitingThread(IEnvironment env,
            ResourceAdapterClasspathListener listener) {
        super(env, null);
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
        env_.getProgressMonitor().subTask(
                J2CUIMessages.J2C_UI_WIZARDS_LABEL_WAIT_BUILD_COMPLETE);
        // Checking the posted flag and waiting under the listener's lock means a notification sent
        // after the check cannot slip in before wait starts, as long as the listener notifies
        // while holding this same lock.
        synchronized (listener_) {
            if (listener_.isEventPosted()) {
                // The build event already arrived, so this thread does not wait; it only wakes any
                // other thread still waiting on the listener.
                listener_.notifyAll();
            }
            else {
                try {
                    // wait for the notification from ResourceAdapterClasspathListener
                    listener_.wait();
                }
                catch (InterruptedException e) {
                    // interrupted
                    isCanceled_ = true;
                    // make sure others waiting on this lock can continue...
                    listener_.notifyAll();
                    synchronized (this) { notifyAll(); }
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
