/*
 * Checks the app's layouts against their XML and against the Java sources that use them. The test
 * inflates each file under src/main/res/layout in a themed activity, compares each element that
 * creates an id (@+id/) with the class its tag names, and keeps the inflated roots by layout name.
 * CodeLookups then scans the sources with regular expressions into Expect records (a layout, an
 * optional id, an optional view class), and each record is checked against those roots. Every
 * mismatch goes into one assertion message instead of stopping at the first.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Every layout of the app inflates, each view with an id is of the class the layout names, and the
 * layouts hold what the code looks up in them, of the classes it casts to (read from the sources).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutsInflateTest {

    /** A plain tag names a framework view; the theme's inflater may give a subclass of it. */
    private static Class<?> frameworkClass(String tag) throws ClassNotFoundException {
        // The packages are tried in order and the first that holds the simple name wins: View
        // resolves to android.view.View and WebView to android.webkit.WebView; a tag found in none
        // of them throws.
        for (String prefix : new String[]{"android.widget.", "android.view.", "android.webkit."}) {
            try {
                return Class.forName(prefix + tag);
            } catch (ClassNotFoundException e) {
                // the next package
            }
        }
        throw new ClassNotFoundException(tag);
    }

    @Test
    public void everyLayoutInflatesWithItsViewsOfTheirClassesAndWhatTheCodeLooksUpInIt() throws Exception {
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // Layouts are inflated against AppTheme, so the theme attributes they reference resolve
        // from it.
        activity.setTheme(com.dfcu.android.dfcumobile.R.style.AppTheme);
        // The path is relative to the working directory; listFiles gives null when the folder is
        // missing, which the next assertion reports.
        File[] files = new File("src/main/res/layout").listFiles((dir, name) -> name.endsWith(".xml"));
        assertNotNull(files);
        List<String> failures = new ArrayList<>();
        Map<String, View> roots = new HashMap<>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            // The resource name is the file name without .xml; when no such layout is compiled
            // this gives 0, and inflate then throws a RuntimeException that is recorded below.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                // With a parent but attachToRoot false, inflate returns the layout's own root
                // while its layout params are still resolved against a FrameLayout.
                View root = LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false);
                roots.put(name, root);
                // The same file is parsed as XML; getElementsByTagName("*") yields every element
                // in document order, nested ones included.
                NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                        .getElementsByTagName("*");
                for (int i = 0; i < elements.getLength(); i++) {
                    Element element = (Element) elements.item(i);
                    String viewId = element.getAttribute("android:id");
                    // Only elements that create an id are checked; @id references are skipped, and
                    // so are include elements, whose tag is no view class.
                    if (!viewId.startsWith("@+id/") || element.getTagName().equals("include")) {
                        continue;
                    }
                    int idValue = activity.getResources().getIdentifier(viewId.substring(5), "id", activity.getPackageName());
                    View view = root.findViewById(idValue);
                    String tag = element.getTagName();
                    // A dotted tag names the exact class, so the view must be of that class; a
                    // plain tag may come back as a subclass (TextView as AppCompatTextView under
                    // the AppCompat inflater), so isInstance is used for it.
                    Class<?> expected = tag.contains(".") ? Class.forName(tag) : frameworkClass(tag);
                    if (view == null) {
                        failures.add(name + ": no view " + viewId);
                    } else if (tag.contains(".") ? view.getClass() != expected : !expected.isInstance(view)) {
                        failures.add(name + ": " + viewId + " is " + view.getClass().getName() + ", not " + tag);
                    }
                }
            } catch (RuntimeException | LinkageError e) {
                // A layout that fails to inflate, or that names a class which can't load, is
                // reported once and its remaining checks are skipped.
                failures.add(name + ": " + e);
            }
        }
        // The constructor reads every source file, so the expects list is complete once it
        // returns.
        List<CodeLookups.Expect> expects = new CodeLookups(Paths.get("src/main/java")).expects;
        for (CodeLookups.Expect expect : expects) {
            String failure = expect.check(roots, activity);
            // The same message can come from several expects (DECLARED and ASSIGNED both match a
            // declaration initialised with findViewById), so duplicates are dropped.
            if (failure != null && !failures.contains(failure)) {
                failures.add(failure);
            }
        }
        // The floors catch a scan that finds nothing, such as a wrong working directory or
        // patterns that stop matching, which would otherwise pass with no failures.
        assertTrue(files.length > 300 && expects.size() > 4000);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /**
     * What the sources look up in layouts, read with patterns: roots cast on inflating; views cast or
     * declared where a file finds them by id, in the layouts that file names or has handed to its
     * classes' constructors; ids looked up in a view inflated in the same file, in an adapter given
     * its row layouts, or by a superclass's step after the subclass hands it its inflated root.
     */
    static final class CodeLookups {
        /**
         * R. counts only when no word character or dot comes before it, so android.R.id and names
         * such as MyR. are excluded, while the app's fully qualified R is accepted.
         */
        private static final String R = "(?<![\\w.])(?:com\\.dfcu\\.android\\.dfcumobile\\.)?R\\.";
        private static final String ID = R + "id\\.(\\w+)";
        private static final String LAYOUT = R + "layout\\.(\\w+)";
        /**
         * Groups are: layout name, or the variable that holds it, then the root argument, then an
         * optional attachToRoot argument; the patterns built on it shift these to 2 to 5 by adding
         * one group in front.
         */
        private static final String INFLATE = "\\binflate\\(\\s*(?:" + LAYOUT + "|(\\w+))\\s*,\\s*([^,()]+?)\\s*(?:,\\s*(\\w+)\\s*)?\\)";
        /**
         * A cast applied to an inflate call, as in (LinearLayout) inflater.inflate(R.layout.x,
         * null); the lazy middle allows a call chain between the cast and inflate.
         */
        private static final Pattern ROOT_CAST = Pattern.compile("\\(\\s*([A-Z][\\w.]*)\\s*\\)\\s*[\\w.()\\s]*?" + INFLATE);
        private static final Pattern INFLATED = Pattern.compile("(?<![\\w.])(\\w+)\\s*=\\s*(?:\\(\\s*[\\w.]+\\s*\\)\\s*)?[\\w.()\\s]*?" + INFLATE);
        /**
         * A variable assigned a layout constant, so that inflate(var, ...) can be traced back to
         * its layout.
         */
        private static final Pattern LAYOUT_VAR = Pattern.compile("(?<![\\w.])(\\w+)\\s*=\\s*" + LAYOUT + "\\s*;");
        /**
         * A cast of a plain variable, ending at ; or ), used for views that were inflated earlier
         * into that variable.
         */
        private static final Pattern VAR_CAST = Pattern.compile("\\(\\s*([A-Z][\\w.]*)\\s*\\)\\s*(\\w+)\\s*[;)]");
        /**
         * A cast applied to findViewById(R.id.x), optionally through a receiver chain and an
         * opening parenthesis.
         */
        private static final Pattern CAST = Pattern.compile("\\(\\s*([A-Z][\\w.]*)\\s*\\)\\s*\\(?\\s*(?:[\\w.()]*?\\.)?findViewById\\(\\s*" + ID + "\\s*\\)");
        /**
         * A declaration initialised with findViewById; generic arguments are allowed if they are
         * not nested.
         */
        private static final Pattern DECLARED = Pattern.compile("\\b([A-Z][\\w.]*)(?:<[^<>]*>)?\\s+\\w+\\s*=\\s*(?:[\\w.()]*?\\.)?findViewById\\(\\s*" + ID + "\\s*\\)");
        /**
         * An assignment from findViewById to a name declared elsewhere; its type comes from FIELD.
         */
        private static final Pattern ASSIGNED = Pattern.compile("(?<![\\w.])(?:this\\.)?(\\w+)\\s*=\\s*(?:[\\w.()]*?\\.)?findViewById\\(\\s*" + ID + "\\s*\\)");
        /**
         * Any Type name followed by ; or =, which covers fields and locals alike.
         */
        private static final Pattern FIELD = Pattern.compile("\\b([A-Z][\\w.]*)(?:<[^<>]*>)?\\s+(\\w+)\\s*[;=]");
        /**
         * A findViewById call on a named receiver; only the id's presence is checked.
         */
        private static final Pattern LOOKUP = Pattern.compile("(?<![\\w.])(\\w+)\\s*\\.\\s*findViewById\\(\\s*" + ID + "\\s*\\)");
        /**
         * A constructor call whose arguments, up to the first layout constant and without crossing
         * a ;, hand that layout to the class.
         */
        private static final Pattern NEW_WITH_LAYOUT = Pattern.compile("\\bnew\\s+([A-Z]\\w*)\\s*\\(([^;]*?)" + LAYOUT);
        private static final Pattern EXTENDS = Pattern.compile("\\bclass\\s+(\\w+)(?:<[^{]*?>)?\\s+extends\\s+([\\w.]+)");
        /**
         * A method header whose parameter list has no parentheses, up to its opening brace.
         */
        private static final Pattern METHOD = Pattern.compile("\\b(\\w+)\\s*\\(([^()]*)\\)\\s*(?:throws[\\w.,\\s]+)?\\{");

        /** A layout (or one of several, split by |) that must hold an id (null: its root) of a class. */
        static final class Expect {
            /**
             * id null means the layout's root is checked; type null means only the id's presence
             * is checked; where names the source file in the message.
             */
            final String layouts;
            final String id;
            final String type;
            final String where;

            Expect(String layouts, String id, String type, String where) {
                this.layouts = layouts;
                this.id = id;
                this.type = type;
                this.where = where;
            }

            String check(Map<String, View> roots, Activity activity) {
                Class<?> cls = null;
                // A type that doesn't load at test time gives no verdict rather than a failure.
                if (type != null) {
                    try {
                        cls = Class.forName(type);
                    } catch (ClassNotFoundException e) {
                        return null;
                    }
                }
                // The first layout that holds the id decides: a view of the wrong class found
                // there fails, even if a later layout would match.
                for (String layout : layouts.split("\\|")) {
                    View root = roots.get(layout);
                    if (root == null) {
                        return where + ": no layout " + layout;
                    }
                    // Root expects come only from add, with one layout and a loaded type each, so
                    // cls is set here and the first iteration decides.
                    if (id == null) {
                        return cls.isInstance(root) || variantRootIs(layout, cls) ? null
                                : where + ": " + layout + "'s root is " + root.getClass().getName() + ", not " + type;
                    }
                    View view = root.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
                    if (view != null) {
                        return cls == null || cls.isInstance(view) ? null
                                : where + ": " + layout + "'s " + id + " is " + view.getClass().getName() + ", not " + type;
                    }
                }
                // An id found in none of the layouts fails only an untyped lookup; a typed expect
                // is made for every layout a file names, and that file may find the id in another
                // of them.
                return cls == null ? where + ": " + layouts + " holds no " + id : null;
            }

            /** Code for other screens (a tablet's) may inflate the layout of another folder. */
            private static boolean variantRootIs(String layout, Class<?> cls) {
                // Qualified folders such as layout-land may hold another root under the same name;
                // it is enough that one of them has a root tag assignable to the class.
                File[] dirs = new File("src/main/res").listFiles((dir, name) -> name.startsWith("layout-"));
                for (File dir : dirs == null ? new File[0] : dirs) {
                    File file = new File(dir, layout + ".xml");
                    try {
                        String tag = file.exists() ? DocumentBuilderFactory.newInstance().newDocumentBuilder()
                                .parse(file).getDocumentElement().getTagName() : null;
                        if (tag != null && cls.isAssignableFrom(tag.contains(".") ? Class.forName(tag) : frameworkClass(tag))) {
                            return true;
                        }
                    } catch (Exception e) {
                        // An unreadable variant, or a tag that doesn't load, counts as no match.
                        return false;
                    }
                }
                return false;
            }
        }

        final List<Expect> expects = new ArrayList<>();
        private final Path sources;
        /**
         * Source text by path, with block comments and whole-line // comments removed so that
         * commented-out code yields no expects; trailing // comments stay.
         */
        private final Map<Path, String> texts = new HashMap<>();
        /**
         * For each superclass file, its methods by name, each as {parameters, body}; filled lazily
         * by readInherited.
         */
        private final Map<Path, Map<String, List<String[]>>> methods = new HashMap<>();

        CodeLookups(Path sources) throws IOException {
            this.sources = sources;
            try (Stream<Path> walk = Files.walk(sources)) {
                for (Path path : walk.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                    texts.put(path, new String(Files.readAllBytes(path)).replaceAll("(?s)/\\*.*?\\*/", "")
                            .replaceAll("(?m)^\\s*//.*$", ""));
                }
            }
            // Handed layouts are gathered over all files first, because a constructor call in one
            // file feeds the lookups of another.
            Map<Path, Set<String>> handed = handedLayouts();
            for (Map.Entry<Path, String> entry : texts.entrySet()) {
                if (entry.getValue().contains("findViewById") || entry.getValue().contains("inflate(")) {
                    read(entry.getKey(), entry.getValue(), handed.getOrDefault(entry.getKey(), new HashSet<>()));
                }
            }
        }

        /** Layouts passed to a class's constructor, for the files of the class and of its superclasses. */
        private Map<Path, Set<String>> handedLayouts() {
            Map<Path, Set<String>> handed = new HashMap<>();
            for (Map.Entry<Path, String> entry : texts.entrySet()) {
                if (!entry.getValue().contains("R.layout.")) {
                    continue;
                }
                Matcher m = NEW_WITH_LAYOUT.matcher(entry.getValue());
                while (m.find()) {
                    // Arguments that contain inflate or new mean the layout belongs to a nested
                    // call, not to this constructor.
                    if (m.group(2).contains("inflate") || m.group(2).contains("new ")) {
                        continue;
                    }
                    String type = m.group(1);
                    Path file = locate(entry.getKey(), type);
                    // The layout also goes to each superclass file, up to 10 levels, which also
                    // ends a walk that keeps resolving to the same file; for example, new
                    // RowAdapter(ctx, R.layout.row) adds row to RowAdapter.java and to the file of
                    // the class it extends.
                    for (int depth = 0; file != null && depth < 10; depth++) {
                        handed.computeIfAbsent(file, k -> new HashSet<>()).add(m.group(3));
                        Matcher ext = EXTENDS.matcher(texts.get(file));
                        String parent = null;
                        // A file may declare several classes, so the parent comes from the extends
                        // clause of the class being walked.
                        while (ext.find()) {
                            if (ext.group(1).equals(type)) {
                                parent = ext.group(2);
                            }
                        }
                        // The parent is matched next by its simple name and located from the
                        // current file, whose imports name it.
                        type = parent == null ? null : parent.substring(parent.lastIndexOf('.') + 1);
                        file = parent == null ? null : locate(file, parent);
                    }
                }
            }
            return handed;
        }

        private void read(Path path, String text, Set<String> handed) {
            String where = sources.relativize(path).toString();
            // A file that names no layout of its own relies on the layouts handed to it; only then
            // do itemView casts and bare lookups apply to those rows.
            boolean ownLayouts = Pattern.compile(LAYOUT).matcher(text).find();
            // Typed lookups are checked against every layout the file names or was handed, because
            // the patterns can't tell which of them a view belongs to.
            Set<String> layouts = new HashSet<>(handed);
            Matcher m = Pattern.compile(LAYOUT).matcher(text);
            while (m.find()) {
                layouts.add(m.group(1));
            }
            Map<String, Set<String>> layoutVars = groups(LAYOUT_VAR, text);
            m = ROOT_CAST.matcher(text);
            while (m.find()) {
                // A layout passed through a variable counts only when that variable is assigned
                // exactly one layout.
                String layout = m.group(2) != null ? m.group(2) : single(layoutVars.get(m.group(3)));
                // An inflate that attaches returns the parent rather than the layout's root, so a
                // cast on it says nothing about the layout.
                if (layout != null && !attaches(m.group(4), m.group(5))) {
                    add(layout, null, m.group(1), path, where);
                }
            }
            Map<String, Set<String>> inflated = new HashMap<>();
            m = INFLATED.matcher(text);
            while (m.find()) {
                String layout = m.group(2) != null ? m.group(2) : single(layoutVars.get(m.group(3)));
                if (layout != null && !attaches(m.group(4), m.group(5))) {
                    // A variable inflated in several places keeps every layout, and a lookup on it
                    // may be satisfied by any of them.
                    inflated.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(layout);
                }
            }
            m = VAR_CAST.matcher(text);
            while (m.find()) {
                // The cast variable must come from exactly one layout; otherwise the root type
                // can't be pinned to a layout.
                String layout = single(inflated.get(m.group(2)));
                if (layout != null) {
                    add(layout, null, m.group(1), path, where);
                } else if (m.group(2).equals("itemView") && !ownLayouts) {
                    for (String row : handed) {
                        add(row, null, m.group(1), path, where);
                    }
                }
            }
            Map<String, Set<String>> fields = new HashMap<>();
            m = FIELD.matcher(text);
            while (m.find()) {
                // A name declared with two different types is ambiguous, and single then leaves
                // assignments to it untyped.
                fields.computeIfAbsent(m.group(2), k -> new HashSet<>()).add(m.group(1));
            }
            List<String[]> typed = new ArrayList<>();
            for (Pattern pattern : new Pattern[]{CAST, DECLARED, ASSIGNED}) {
                m = pattern.matcher(text);
                while (m.find()) {
                    // CAST and DECLARED state the type themselves; ASSIGNED takes it from the
                    // declaration of the assigned name.
                    String type = pattern == ASSIGNED ? single(fields.get(m.group(1))) : m.group(1);
                    if (type != null) {
                        typed.add(new String[]{type, m.group(2)});
                    }
                }
            }
            for (String[] cast : typed) {
                for (String layout : layouts) {
                    add(layout, cast[1], cast[0], path, where);
                }
            }
            m = LOOKUP.matcher(text);
            while (m.find()) {
                // A receiver inflated in this file is checked against its layouts; otherwise, in a
                // file with no layout of its own, the id is expected in each handed row
                // separately.
                if (inflated.containsKey(m.group(1))) {
                    expects.add(new Expect(String.join("|", inflated.get(m.group(1))), m.group(2), null, where));
                } else if (!ownLayouts) {
                    for (String row : handed) {
                        expects.add(new Expect(row, m.group(2), null, where));
                    }
                }
            }
            // Lookups a superclass makes on a root handed to it come last and use this file's
            // inflated variables.
            readInherited(path, text, inflated, where);
        }

        /** Ids a superclass's steps look up in the root the subclass inflated and handed to it. */
        private void readInherited(Path path, String text, Map<String, Set<String>> inflated, String where) {
            Matcher ext = EXTENDS.matcher(text);
            // Only the superclass of the first class declaration is followed, and a class that
            // resolves to its own file stops here.
            Path parent = ext.find() ? locate(path, ext.group(2)) : null;
            if (parent == null || parent.equals(path)) {
                return;
            }
            Map<String, List<String[]>> methods = this.methods.computeIfAbsent(parent, k -> methods(texts.get(k)));
            // Calls that pass one inflated variable, such as setRoot(view);, are candidate
            // hand-overs to the superclass.
            Matcher call = Pattern.compile("(?<![\\w.])(\\w+)\\s*\\(\\s*(\\w+)\\s*\\)\\s*;").matcher(text);
            while (call.find()) {
                if (!inflated.containsKey(call.group(2))) {
                    continue;
                }
                for (String[] setter : methods.getOrDefault(call.group(1), new ArrayList<>())) {
                    Matcher param = Pattern.compile("\\s*(?:final\\s+)?View\\s+(\\w+)\\s*").matcher(setter[0]);
                    // A parent method qualifies when its only parameter is a View and its body
                    // stores that parameter in a field, as in void setRoot(View v) { root = v; }.
                    Matcher field = param.matches() ? Pattern.compile("(?:this\\.)?(\\w+)\\s*=\\s*" + param.group(1) + "\\s*;").matcher(setter[1]) : null;
                    if (field == null || !field.find()) {
                        continue;
                    }
                    // Every no-argument call in the subclass, such as initViews();, is taken as a
                    // step that may use the stored root.
                    Matcher step = Pattern.compile("(?<![\\w.])(\\w+)\\s*\\(\\s*\\)\\s*;").matcher(text);
                    while (step.find()) {
                        for (String[] body : methods.getOrDefault(step.group(1), new ArrayList<>())) {
                            // Ids looked up on the stored field, and ids given first to any
                            // .replace( call, are expected in the layouts the handed variable was
                            // inflated from.
                            Matcher id = Pattern.compile("(?:(?<![\\w.])" + field.group(1) + "\\s*\\.\\s*findViewById|\\.replace)\\(\\s*" + ID).matcher(body[1]);
                            while (id.find()) {
                                expects.add(new Expect(String.join("|", inflated.get(call.group(2))), id.group(1), null,
                                        where + " (" + step.group(1) + ")"));
                            }
                        }
                    }
                }
            }
        }

        /** Each method's parameters and body, by name. */
        private static Map<String, List<String[]>> methods(String text) {
            Map<String, List<String[]>> methods = new HashMap<>();
            Matcher m = METHOD.matcher(text);
            while (m.find()) {
                int end = m.end();
                // Counting starts just after the opening brace and runs until the braces balance;
                // end then stands one past the closing brace, which the body keeps.
                for (int depth = 1; end < text.length() && depth > 0; end++) {
                    depth += text.charAt(end) == '{' ? 1 : text.charAt(end) == '}' ? -1 : 0;
                }
                // Overloads share a name, so each name maps to a list.
                methods.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(new String[]{m.group(2), text.substring(m.end(), end)});
            }
            return methods;
        }

        private void add(String layout, String id, String type, Path path, String where) {
            String name = className(path, type);
            if (name != null) {
                expects.add(new Expect(layout, id, name, where));
            }
        }

        /** The class a name written in the file stands for, when it is a view class. */
        private String className(Path path, String type) {
            String text = texts.get(path);
            List<String> names = new ArrayList<>();
            // The import whose last segment matches the simple name gives the full class name.
            Matcher imported = Pattern.compile("import\\s+([\\w.]*\\." + Pattern.quote(type.replaceAll(".*\\.", "")) + ")\\s*;").matcher(text);
            if (type.contains(".")) {
                names.add(type);
            } else if (imported.find()) {
                names.add(imported.group(1));
            }
            Matcher pkg = Pattern.compile("package\\s+([\\w.]+)\\s*;").matcher(text);
            if (pkg.find()) {
                names.add(pkg.group(1) + "." + type);
            }
            for (String prefix : new String[]{"android.widget.", "android.view.", "android.webkit."}) {
                names.add(prefix + type);
            }
            // The first candidate that loads decides: a class that is not a view returns null at
            // once, without trying later guesses, and candidates that fail to load are skipped.
            for (String name : names) {
                try {
                    if (View.class.isAssignableFrom(Class.forName(name))) {
                        return name;
                    }
                    return null;
                } catch (ClassNotFoundException | LinkageError e) {
                    // the next guess
                }
            }
            return null;
        }

        /** The source file of a class named in the file (imported, of the same folder or the file itself). */
        private Path locate(Path from, String type) {
            String simple = type.replaceAll(".*\\.", "");
            Matcher imported = Pattern.compile("import\\s+([\\w.]*\\." + simple + ")\\s*;").matcher(texts.get(from));
            // An import gives the path under sources; without one, the class is looked for as a
            // file in the same folder.
            Path file = imported.find() ? sources.resolve(imported.group(1).replace('.', '/') + ".java")
                    : from.resolveSibling(simple + ".java");
            if (texts.containsKey(file)) {
                return file;
            }
            // A class declared in this file itself resolves to this file; anything else, such as a
            // library class, gives null.
            return Pattern.compile("\\bclass\\s+" + simple + "\\b").matcher(texts.get(from)).find() ? from : null;
        }

        private static boolean attaches(String root, String attach) {
            // inflate(R.layout.x, parent, false) and inflate(R.layout.x, null) don't attach;
            // inflate(R.layout.x, parent) and any call with true do, and a variable as third
            // argument counts as not attaching.
            return "true".equals(attach) || attach == null && !"null".equals(root.trim());
        }

        private static Map<String, Set<String>> groups(Pattern pattern, String text) {
            Map<String, Set<String>> groups = new HashMap<>();
            Matcher m = pattern.matcher(text);
            while (m.find()) {
                // Each group 1 value collects every group 2 value seen with it, such as each
                // layout a variable is assigned.
                groups.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(m.group(2));
            }
            return groups;
        }

        private static String single(Set<String> values) {
            // Gives null for an unknown or ambiguous key, so callers skip what they can't pin to
            // one value.
            return values != null && values.size() == 1 ? values.iterator().next() : null;
        }
    }
}
