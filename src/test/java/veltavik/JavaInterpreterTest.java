/*
 * Starts JOSH's main class in a child java process for each test, feeds it scripted lines on
 * standard input, and returns everything it prints, with standard error merged in. Each test can
 * first write files into a fresh temporary folder, which is also the child's working directory and
 * java.io.tmpdir. The tests then check the captured transcript for result lines, messages and
 * prompts. The classes are loaded from target/classes, so they must be built before these tests
 * run.
 */
package veltavik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs JOSH as its users do: its own main in a child java with the input on standard input, and
 * a new folder for java.io.tmpdir.
 */
public class JavaInterpreterTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    String josh(String input, String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList("java",
            "-Djava.io.tmpdir=" + home.getRoot(), "-cp",
            new File("target/classes").getAbsolutePath(), "veltavik.JavaInterpreter"));
        command.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(command).directory(home.getRoot())
            .redirectErrorStream(true).start();
        OutputStream in = p.getOutputStream();
        in.write(input.getBytes());
        // Closing the stream gives the child end of input after the scripted lines.
        in.close();
        InputStream out = p.getInputStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Output is drained to end of stream before waitFor, so the child cannot stall on a full
        // pipe buffer.
        for (int n; (n = out.read(buffer)) != -1;)
            b.write(buffer, 0, n);
        p.waitFor();
        // Platform line separators become \n so the assertions match on every platform.
        return b.toString().replace(System.getProperty("line.separator"), "\n");
    }

    /**
     * Missing parent folders are created first, so nested names such as p/q/Hello.java work.
     */
    void write(String name, String text) throws Exception {
        File f = new File(home.getRoot(), name);
        f.getParentFile().mkdirs();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }

    @Test
    public void evaluatesExpressionsAndStatements() throws Exception {
        String out = josh("1+2\nfor (int i=0;i<3;i++)\nprintln(i);\nnull\n");
        assertTrue(out, out.contains("3 : int"));
        assertTrue(out, out.contains(">null\n"));
        assertTrue(out, out.contains("0\n1\n2\n"));
    }

    @Test(timeout = 120000)
    public void keepsFieldsMethodsAndClassesAcrossInputs() throws Exception {
        String out = josh("int x=5;\nx=x*2;\nx\n"
            + "int sq(int a) { // square\nreturn a*a;\n}\nvoid f() {}\nsq(7)\n"
            + "java.util.Vector v = new java.util.Vector();\nv.size()\n"
            + "class Point { int x; }\nPoint p = new Point();\np.x = 42;\np.x\n");
        // Each > is a prompt, so two in a row before 10 means the assignment x=x*2 printed nothing
        // before x was shown.
        assertTrue(out, out.contains("Field added\n>>10 : int"));
        assertTrue(out, out.contains("Method added\n>49 : int"));
        assertTrue(out, out.contains(">>42 : int"));
        // The Vector declaration reports a field, then v.size() gives 0.
        assertTrue(out, out.contains("Field added\n>0 : int"));
    }

    @Test
    public void reportsMistakesAndKeepsEarlierState() throws Exception {
        String out = josh("int x=5;\n1 +;\nint y = \"s\";\nx\nx = x / 0;\nx+1\n"
            + "Thread t = new Thread();\n1 + \"abc\nx+2\n");
        assertTrue(out, out.contains("Something is wrong with your input ... clearing buffer!"));
        // The failed declaration of y leaves x at 5.
        assertTrue(out, out.contains("Compilation failed\n>5 : int"));
        // Division by zero fails at run time, so x is still 5 and x+1 gives 6.
        assertTrue(out, out.contains("Error occured when trying to execute\n>6 : int"));
        // The Thread line fails to execute, and the unterminated string clears the buffer; x+2
        // still gives 7.
        assertTrue(out, out.contains("Error occured when trying to execute\n"
            + ">Something is wrong with your input ... clearing buffer!\n>7 : int"));
    }

    @Test
    public void runsCommandsWithTheProperties() throws Exception {
        // The edit command copies edited.josh, so $edit is expected to yield b*6, which is 42.
        write("josh.properties", "prompt=josh>\nexec.verbose=true\nedit.command=cp "
            + new File(home.getRoot(), "edited.josh") + "\n");
        write("edited.josh", "int b = 7;\nb*6\n");
        write("f.josh", "int a = 3;\na*a\n");
        String dir = home.getRoot().getPath();
        String out = josh("$help\n$josh f.josh\n$edit\nint x=5;\n$init\nx\n$exit\n",
            "-homedir", dir, "-propdir", dir);
        assertTrue(out, out.contains(" $josh file.josh        Interprete file named 'file.josh'"));
        assertTrue(out, out.contains("\n9 : int"));
        assertTrue(out, out.contains("\n42 : int"));
        assertTrue(out, out.contains("javac -classpath "));
        // After $init, x no longer compiles, and the transcript ends at the custom prompt.
        assertTrue(out, out.endsWith("Compilation failed\njosh>"));
        // After the session, tempclasses must hold state.dump and no InterpreterAux files.
        String[] left = new File(home.getRoot(), "tempclasses").list();
        assertTrue(Arrays.asList(left).contains("state.dump"));
        for (int i = 0; i < left.length; i++)
            assertFalse(left[i], left[i].startsWith("InterpreterAux"));
        assertTrue(josh("$exit\n", "-homedir", dir).endsWith("josh>"));
    }

    @Test
    public void compilesAndRunsClasses() throws Exception {
        write("p/q/Hello.java", "package p.q;\npublic class Hello {\n"
            + "public static void main(String[] a) { System.out.println(\"Hello from p\"); } }\n");
        String out = josh("class Hello { public static void main(String[] a) {\n"
            + "System.out.println(\"Hello from the prompt\"); } }\n$java Hello\n"
            + "$javac p/q/Hello.java\npackage p.q;\n$java Hello\n");
        // After $javac builds p/q/Hello.java and the package becomes p.q, $java Hello resolves to
        // p.q.Hello, because a name without a dot is placed in the current package.
        assertTrue(out, out.contains(">>>Hello from the prompt\n>>>Hello from p"));
    }

    @Test
    public void interpretsTheFileOnTheCommandLine() throws Exception {
        write("f.josh", "int a = 3;\n");
        String out = josh("a*a\n", "f.josh");
        // The file's lines are echoed after prompts before the standard input line a*a runs.
        assertTrue(out, out.contains(">int a = 3;\nField added\n>\n>9 : int"));
    }
}
