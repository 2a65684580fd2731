package veltavik;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Compiles and runs classes in child processes. The class path is JOSH's own followed by the
 * directory that holds the temporary package; the child's output and error are copied to
 * System.out while it runs.
 */
class Exec {
    static boolean verbose=false;      // print each command before it runs

    static boolean javac(String path) {
        try {
            return run(new String[] {"javac","-classpath",classpath(),path});
        } catch (ExecException e) {
            return false;
        }
    }

    /**
     * A classname without a dot is taken in package pack.
     */
    static boolean java(String pack, String classname) throws ExecException {
        if (classname.indexOf('.')==-1)
            classname=pack+"."+classname;
        return run(new String[] {"java","-classpath",classpath(),classname});
    }

    static String classpath() {
        String dir=JavaInterpreter.tempdir;
        if (dir.equals(""))
            dir=".";
        return System.getProperty("java.class.path")+File.pathSeparator+dir;
    }

    static boolean run(String[] command) throws ExecException {
        if (verbose) {
            String s="";
            for(int i=0;i<command.length;i++)
                s+=command[i]+" ";
            System.out.println(s);
        }
        int exitValue;
        try {
            Process p=Runtime.getRuntime().exec(command);
            Thread err=new Copier(p.getErrorStream());
            err.start();
            new Copier(p.getInputStream()).run();
            err.join();
            exitValue=p.waitFor();
        } catch (Exception e) {
            throw new ExecException("Cannot run "+command[0],-1);
        }
        if (exitValue!=0)
            throw new ExecException(command[0]+" failed",exitValue);
        return true;
    }

    // copies one stream of the child process to System.out
    private static class Copier extends Thread {
        private final InputStream in;

        Copier(InputStream in) {
            this.in=in;
        }

        public void run() {
            byte[] b=new byte[1024];
            int n;
            try {
                while ((n=in.read(b))!=-1) {
                    System.out.write(b,0,n);
                    System.out.flush();
                }
            } catch (IOException e) {}
        }
    }
}
