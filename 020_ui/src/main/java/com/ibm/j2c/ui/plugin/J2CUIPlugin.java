/*
 * Plugin activator that keeps the first constructed instance as a shared static, loads the
 * bundle's resource bundle on demand, builds image descriptors from paths relative to the bundle
 * root, and upgrades stored dialog settings. On the first getDialogSettings call, if no "version"
 * section holds versionNumber 7004, the stored dialog_settings.xml in the state location is read,
 * rewritten by migrateDialogSettings and reloaded, and then the version section is added.
 * migrateDialogSettings renames an old property group label and appends the owning project name to
 * each registered resource adapter's display key.
 */
package com.ibm.j2c.ui.plugin;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class J2CUIPlugin extends AbstractUIPlugin {
	
	public static final String ID = "com.ibm.j2c.ui";
	
	//The shared instance.
	private static J2CUIPlugin Instance_;
	
	//Resource bundle.
	private ResourceBundle ResourceBundle_;
	
	private boolean dialogSettingsChecked_ = false;
	
	/**
	 * The constructor.
	 */
	public J2CUIPlugin() {
		super();
		
		// Only the first constructed instance becomes the shared one; later constructions leave
		// Instance_ unchanged.
		if (Instance_ == null) {
			Instance_ = this;
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static J2CUIPlugin getInstance() {
		return Instance_;
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		// Loaded on the first request and cached for later calls.
		if (ResourceBundle_ == null) {
			ResourceBundle_ = Platform.getResourceBundle(getBundle());
		}
		
		return ResourceBundle_;
	}
	
	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}
	
	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
	
	public static ImageDescriptor getImageDescriptor(String relativePath)
	{
		try {
			// Resolves relativePath against the bundle's root entry, so "icons/x.gif" names that
			// file inside the bundle; this relies on the constructor having already set Instance_.
			URL installURL = Instance_.getBundle().getEntry("/");
			URL imageURL = new URL(installURL, relativePath);
			return ImageDescriptor.createFromURL(imageURL);
		} catch (MalformedURLException e) {
			// should not happen
			return null;
		}
	}
	
	public IDialogSettings getDialogSettings() {
		// Once the check has run, later calls go straight to the superclass, so the migration
		// below runs at most once per plugin instance.
		if (dialogSettingsChecked_ == true) {
			return super.getDialogSettings();
		}
		// Dialog settings
		IDialogSettings settings = super.getDialogSettings();
		IDialogSettings[] sections = settings.getSections();
		boolean versionFound = false;
		// Looks for a top-level section named "version" whose versionNumber is exactly 7004; any
		// other number counts as not yet migrated.
		for(int i=0;i<sections.length;i++) {
			if ("version".equals(sections[i].getName())) {
				int version = sections[i].getInt("versionNumber");
				if (version == 7004) {
					versionFound = true;
					break;
				}
			}
		}
		
		if (versionFound == false) {
			// Look for the settings file. If found, migrate the settings
            IPath path = getStateLocation();
            path = path.append("dialog_settings.xml");
            File settingsFile = path.toFile();
            if (settingsFile.exists()) {
				try {
	        		// Reads the whole file as UTF-8 into one string, appending each line without
	        		// its line break.
	        		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(settingsFile), "UTF-8"));        		
	        		StringBuffer sb = new StringBuffer();
	        		String line = reader.readLine();
	        		while(line != null) {
	        			sb.append(line);
	        			line = reader.readLine();
	        		}
	        		reader.close();
	        		String content = sb.toString();
	        		content = migrateDialogSettings(content);
					// Overwrites the original file in place with the migrated text.
					OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(settingsFile), "UTF-8");
					writer.write(content);
					writer.close();
					
					// Once complete, reload the dialog settings
					loadDialogSettings();
					settings = super.getDialogSettings();
	           	} catch (Exception e) {
	        		// Ignore
	        	}
            }
			// The marker is added even when no file existed or the migration threw, so later reads
			// of these settings find it and skip migration.
			IDialogSettings versionSection = settings.addNewSection("version");
            versionSection.put("versionNumber", 7004);
		}
		dialogSettingsChecked_ = true;
		return settings;
	}
	
	private String migrateDialogSettings(String content) {
		// Migrate MCF groups first
		content = content.replaceAll("Managed connection property group","MANAGED_CONNECTION_FACTORY_PG:MANAGED_CONNECTION_FACTORY_CLASS_PROPERTIES");
		// Maps a literally quoted pattern for each adapter's old key to its project-qualified new
		// key.
		HashMap replacementMap = new HashMap();
		IResourceAdapterRegistry registry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
		try {
			// If the registry throws, the pairs gathered so far are still applied and the rest are
			// skipped.
			IResourceAdapterDescriptor[] descriptors = registry.getAllResourceAdapters();
			for(int i=0;i<descriptors.length;i++) {
				String project = descriptors[i].getConnectorProject().getName();
				Connector con = descriptors[i].getConnector();
				StringBuffer oldBuffer = new StringBuffer(con.getDisplayName());
				// oldKey is a quoted regular expression that matches the old key literally. For
				// display "X", vendor "V", version "1" in project p, "X (V : 1)" becomes "X (V :
				// 1)::p".
				oldBuffer.append(" (");
				oldBuffer.append(con.getVendorName());
				oldBuffer.append(" : ");
				oldBuffer.append(con.getVersion());
				oldBuffer.append(")");
			    String oldKey = Pattern.quote(oldBuffer.toString());
			    
			    StringBuffer newBuffer = new StringBuffer(con.getDisplayName());
				newBuffer.append(" (");
				newBuffer.append(con.getVendorName());
				newBuffer.append(" : ");
				newBuffer.append(con.getVersion());
				newBuffer.append(")::");
				newBuffer.append(project);
				String newKey = newBuffer.toString();
				replacementMap.put(oldKey, newKey);
			}
		} catch (BaseException ex) {
			// Ignore
		}
		
		Iterator iter = replacementMap.entrySet().iterator();
		while(iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String oldKey = (String)entry.getKey();
			String newKey = (String)entry.getValue();
			// The old key is a prefix of the new one, so replacing text that already holds the new
			// key would add the project suffix a second time, for example "X (V : 1)::p::p".
			if (content.indexOf(newKey) == -1) {
				// quoteReplacement stops characters such as $ or \ in adapter or project names
				// from being read as group references.
				content = content.replaceAll(oldKey, Matcher.quoteReplacement(newKey));
			}
		}
		return content;
	}
}
