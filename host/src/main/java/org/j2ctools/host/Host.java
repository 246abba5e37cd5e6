package org.j2ctools.host;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.ManifestElement;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

/**
 * Starts Eclipse (Equinox) in this JVM with every jar of the class path installed as a bundle and every part folder
 * of the project that holds META-INF/MANIFEST.MF installed as a directory bundle. All classes come from the flat class
 * path (the bundles' class loaders delegate to it).
 * <ul>
 * <li>{@link #main(String[])}: the IDE workbench ({@code -data DIR} picks the workspace, else a temp dir), or the
 * application that {@code -application ID} names;</li>
 * <li>{@link #bootHeadless()}: the platform without an application, once per JVM, for tests.</li>
 * </ul>
 */
public final class Host {

	/** Class path entry (absolute path) to the symbolic name of the bundle installed for it. */
	static final Map<String, String> LOCATIONS = new HashMap<>();
	/** Package of a part's classes to the symbolic name of the part's bundle. */
	static final Map<String, String> PACKAGES = new HashMap<>();

	private static final String WORKBENCH = "org.eclipse.ui.ide.workbench";
	/** Activators that make the Display: they start on the booting thread, so the workbench (or a test) gets it. */
	private static final Set<String> ON_BOOT_THREAD = Set.of("org.eclipse.jdt.ui");
	/**
	 * Activators that need the workbench: in the IDE they start once it runs, as do the project's plug-ins; headless and
	 * under another application never (the project's plug-ins then start with the platform).
	 */
	private static final Set<String> AFTER_WORKBENCH = Set.of("org.eclipse.debug.ui", "org.eclipse.help.ui");
	private static final List<String> BOOT = new ArrayList<>();
	private static final List<String> LATE = new ArrayList<>();

	/** Symbolic name to osgi.bundles entry, to the bundles it requires; the project's plug-ins. */
	private static final Map<String, String> ENTRIES = new LinkedHashMap<>();
	private static final Map<String, List<String>> REQUIRES = new HashMap<>();
	private static final Set<String> PARTS = new HashSet<>();

	private static boolean headless;

	private Host() {
	}

	public static void main(String[] args) throws Exception {
		Path tmp = Files.createTempDirectory("j2c-ide");
		String application = WORKBENCH;
		for (int i = 0; i + 1 < args.length; i++)
			if (args[i].equals("-application"))
				application = args[i + 1];
		boolean workbench = application.equals(WORKBENCH);
		Map<String, String> props = properties(tmp, workbench);
		props.put("eclipse.application", application);
		for (int i = 0; i + 1 < args.length; i++)
			if (args[i].equals("-data"))
				props.put("osgi.instance.area", new File(args[i + 1]).getAbsoluteFile().toURI().toString());
		EclipseStarter.setInitialProperties(props);
		// no job (the workspace build after an unclean exit above all) runs before the bundles have started
		Job.getJobManager().suspend();
		try {
			EclipseStarter.startup(args, null);
		} finally {
			Job.getJobManager().resume();
		}
		start(BOOT);
		if (workbench) {
			Thread late = new Thread(Host::startLate, "Start plug-ins after the workbench");
			late.setDaemon(true);
			late.start();
		}
		Object exit = EclipseStarter.run(null);
		EclipseStarter.shutdown();
		System.exit(exit instanceof Integer ? (Integer) exit : 0);
	}

	/** Boots the platform headless (no application) once per JVM, on a temp workspace. */
	public static synchronized void bootHeadless() {
		if (headless)
			return;
		try {
			Map<String, String> props = properties(Files.createTempDirectory("j2c-headless"), false);
			props.put("eclipse.ignoreApp", "true");
			EclipseStarter.setInitialProperties(props);
			EclipseStarter.startup(new String[0], null);
			start(BOOT);
		} catch (Exception e) {
			throw new IllegalStateException("Eclipse did not start", e);
		}
		headless = true;
	}

	/** Starts the late bundles on the UI thread once the workbench runs (lazy activation never fires here). */
	private static void startLate() {
		try {
			while (!PlatformUI.isWorkbenchRunning())
				Thread.sleep(200);
		} catch (InterruptedException e) {
			return;
		}
		PlatformUI.getWorkbench().getDisplay().asyncExec(() -> start(LATE));
	}

	private static void start(List<String> names) {
		for (String name : names) {
			Bundle b = Platform.getBundle(name);
			try {
				if (b != null)
					b.start();
			} catch (BundleException e) {
				Platform.getLog(b).error(name + " did not start", e);
			}
		}
	}

	/** The system bundle's context, also while the framework is starting. */
	static BundleContext context() {
		try {
			Field f = EclipseStarter.class.getDeclaredField("context");
			f.setAccessible(true);
			return (BundleContext) f.get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	static String key(File f) {
		return f.toPath().toAbsolutePath().normalize().toString();
	}

	private static Map<String, String> properties(Path tmp, boolean ide) throws IOException {
		Path root = projectRoot();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File f = new File(entry);
			Manifest m = manifest(f);
			File bundle = f;
			if (f.getName().matches("(batik-|xml-apis-ext-|lucene-).*\\.jar")) {
				bundle = manifestOnly(f, tmp.resolve("bundles").toFile());
				m = manifest(bundle);
			}
			if (m == null || m.getMainAttributes().getValue("Bundle-SymbolicName") == null)
				continue;
			String name = symbolicName(m);
			String platform = m.getMainAttributes().getValue("Eclipse-PlatformFilter");
			if (name.equals("org.eclipse.osgi") || ENTRIES.containsKey(name) || platform != null && !platform.contains("linux"))
				continue;
			LOCATIONS.put(key(f), name);
			boolean fragment = m.getMainAttributes().getValue("Fragment-Host") != null;
			ENTRIES.put(name, "reference:" + bundle.getAbsoluteFile().toURI() + "@" + startLevel(name) + (fragment ? "" : ":start"));
			REQUIRES.put(name, required(m));
		}
		// stand-ins for outside plug-ins that declare extension points: stubs/bundles/<id> (classes from the stubs)
		File[] standIns = root.resolve("stubs/bundles").toFile().listFiles(File::isDirectory);
		for (File dir : standIns == null ? new File[0] : standIns) {
			Manifest m = manifest(dir);
			if (m != null && ENTRIES.putIfAbsent(symbolicName(m), "reference:" + dir.toURI() + "@4:start") == null)
				REQUIRES.put(symbolicName(m), required(m));
		}
		Set<String> unowned = new HashSet<>();
		File[] parts = root.toFile().listFiles(File::isDirectory);
		Arrays.sort(parts);
		for (File part : parts) {
			File src = new File(part, "src/main/java");
			Manifest m = manifest(part);
			if (m != null) {
				String name = symbolicName(m);
				ENTRIES.put(name, "reference:" + part.toURI() + "@5:start");
				PARTS.add(name);
				REQUIRES.put(name, required(m));
				for (String p : packages(src))
					PACKAGES.putIfAbsent(p, name);
			} else if (src.isDirectory()) {
				for (String p : packages(src))
					unowned.add(p);
			}
		}
		// a part without a manifest belongs to the plug-in holding its nearest enclosing package
		for (String p : unowned)
			for (String q = p; !PACKAGES.containsKey(p) && q.lastIndexOf('.') > 0;) {
				q = q.substring(0, q.lastIndexOf('.'));
				if (PACKAGES.containsKey(q))
					PACKAGES.put(p, PACKAGES.get(q));
			}

		// bundles of one start level start in the order installed: required bundles first (lazy activation never fires)
		List<String> bundles = new ArrayList<>();
		Set<String> done = new HashSet<>();
		for (String name : ENTRIES.keySet())
			order(name, ide, done, bundles);

		Map<String, String> props = new HashMap<>();
		props.put("osgi.install.area", tmp.toUri().toString());
		props.put("osgi.configuration.area", tmp.resolve("configuration").toUri().toString());
		props.put("osgi.instance.area", tmp.resolve("workspace").toUri().toString());
		props.put("osgi.clean", "true");
		props.put("osgi.noShutdown", "true");
		props.put("osgi.parentClassloader", "app");
		props.put("osgi.contextClassLoaderParent", "app");
		props.put("org.osgi.framework.bootdelegation", "*");
		props.put("osgi.bundles.defaultStartLevel", "4");
		props.put("osgi.startLevel", "6");
		props.put("org.osgi.framework.system.packages.extra",
				"javax.servlet,javax.servlet.http,javax.servlet.jsp,org.apache.commons.beanutils,org.jdom,org.jdom.input");
		props.put("osgi.bundles", String.join(",", bundles));
		return props;
	}

	private static void order(String name, boolean ide, Set<String> done, List<String> bundles) {
		if (!ENTRIES.containsKey(name) || !done.add(name))
			return;
		for (String r : REQUIRES.get(name))
			order(r, ide, done, bundles);
		String entry = ENTRIES.get(name);
		boolean late = AFTER_WORKBENCH.contains(name) || ide && PARTS.contains(name);
		if (late || ON_BOOT_THREAD.contains(name)) {
			if (!late)
				BOOT.add(name);
			else if (ide)
				LATE.add(name);
			entry = entry.substring(0, entry.length() - ":start".length());
		}
		bundles.add(entry);
	}

	private static String symbolicName(Manifest m) {
		return m.getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0].trim();
	}

	private static List<String> required(Manifest m) {
		List<String> names = new ArrayList<>();
		try {
			ManifestElement[] elements = ManifestElement.parseHeader("Require-Bundle", m.getMainAttributes().getValue("Require-Bundle"));
			for (ManifestElement e : elements == null ? new ManifestElement[0] : elements)
				names.add(e.getValue());
		} catch (BundleException e) {
			throw new IllegalStateException(e);
		}
		return names;
	}

	private static int startLevel(String name) {
		switch (name) {
		case "org.apache.felix.scr":
		case "org.eclipse.equinox.common":
		case "org.eclipse.equinox.event":
			return 2;
		case "org.eclipse.equinox.security":
			return 3;
		default:
			return 4;
		}
	}

	/** The folder given by -Dproject.root, else the nearest folder up from here holding pom.xml and 001_adapter. */
	static Path projectRoot() {
		String given = System.getProperty("project.root");
		if (given != null)
			return Paths.get(given).toAbsolutePath().normalize();
		for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent())
			if (Files.isRegularFile(p.resolve("pom.xml")) && Files.isDirectory(p.resolve("001_adapter")))
				return p;
		throw new IllegalStateException("project root not found; set -Dproject.root");
	}

	private static Set<String> packages(File src) {
		Set<String> result = new TreeSet<>();
		if (!src.isDirectory())
			return result;
		Path base = src.toPath();
		try (Stream<Path> files = Files.walk(base)) {
			files.filter(p -> p.toString().endsWith(".java") && !p.getParent().equals(base))
					.forEach(p -> result.add(base.relativize(p.getParent()).toString().replace(File.separatorChar, '.')));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}

	private static Manifest manifest(File f) {
		try {
			if (f.isDirectory()) {
				File mf = new File(f, "META-INF/MANIFEST.MF");
				if (!mf.isFile())
					return null;
				try (var in = Files.newInputStream(mf.toPath())) {
					return new Manifest(in);
				}
			}
			if (!f.isFile())
				return null;
			try (JarFile jar = new JarFile(f, false)) {
				return jar.getManifest();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * A bundle of just a manifest that names a plain jar (batik-css-1.17.jar: org.apache.batik.css 1.17,
	 * lucene-analysis-common-9.11.1.jar: org.apache.lucene.analysis-common 9.11.1) and exports its packages.
	 */
	private static File manifestOnly(File jar, File dir) throws IOException {
		String base = jar.getName().substring(0, jar.getName().length() - 4);
		int dash = base.lastIndexOf('-');
		String version = base.substring(dash + 1).replaceAll("[^0-9.].*$", "");
		Set<String> packages = new TreeSet<>();
		try (JarFile in = new JarFile(jar, false)) {
			for (Enumeration<JarEntry> e = in.entries(); e.hasMoreElements();) {
				String n = e.nextElement().getName();
				if (n.endsWith(".class") && n.indexOf('/') > 0 && !n.startsWith("META-INF"))
					packages.add(n.substring(0, n.lastIndexOf('/')).replace('/', '.'));
			}
		}
		StringBuilder exports = new StringBuilder();
		for (String p : packages)
			exports.append(exports.length() == 0 ? "" : ",").append(p).append(";version=\"").append(version).append('"');
		Manifest m = new Manifest();
		Attributes a = m.getMainAttributes();
		a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		a.putValue("Bundle-ManifestVersion", "2");
		a.putValue("Bundle-SymbolicName", "org.apache." + base.substring(0, dash).replaceFirst("-", "."));
		a.putValue("Bundle-Version", version);
		if (!packages.isEmpty())
			a.putValue("Export-Package", exports.toString());
		File bundle = new File(dir, base);
		Files.createDirectories(bundle.toPath().resolve("META-INF"));
		try (OutputStream out = Files.newOutputStream(bundle.toPath().resolve("META-INF/MANIFEST.MF"))) {
			m.write(out);
		}
		return bundle;
	}
}
