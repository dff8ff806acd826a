/*
 * Supplies shared file filters for XML files, programs and directories, and a save dialog that
 * adds a missing extension and asks before overwriting. One eagerly built instance holds the
 * filters, so every caller gets the same filter objects. showSaveDialog is static and loops until
 * the user settles on a file or cancels.
 */
package com.torvatec.esys.gui;

import java.awt.Frame;
import java.io.File;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * File filters and the save dialog used by the views.
 */
public class EsysUtil {

    private static final EsysUtil INSTANCE = new EsysUtil();

    /**
     * Matches directories too, so the chooser can still move through folders.
     */
    private final FileFilter xmlFileFilter = new ExtensionFilter("xml", "XML (*.xml)");

    /**
     * Overrides accept, so the null extension passed to the base filter is never used in a name
     * test.
     */
    private final FileFilter exeFileFilter = new ExtensionFilter(null, "Programs") {
        @Override
        public boolean accept(File f) {
            if (f.isDirectory()) {
                return true;
            }
            String name = f.getName().toLowerCase(Locale.ROOT);
            // Names are lowercased first, so "RUN.SH" matches; any file the platform reports as
            // executable is accepted whatever its name.
            return f.canExecute() || name.endsWith(".exe") || name.endsWith(".bat") || name.endsWith(".cmd")
                    || name.endsWith(".sh") || name.endsWith(".jar");
        }
    };

    private final FileFilter dirFileFilter = new FileFilter() {
        @Override
        public boolean accept(File f) {
            return f.isDirectory();
        }

        @Override
        public String getDescription() {
            return Messages.getString("gui.DIRECTORIES");
        }
    };

    public static EsysUtil getEsysUtil() {
        return INSTANCE;
    }

    public FileFilter getXmlFileFilter() {
        return xmlFileFilter;
    }

    public FileFilter getDirFileFilter() {
        return dirFileFilter;
    }

    public FileFilter getExeFileFilter() {
        return exeFileFilter;
    }

    /**
     * Shows the save dialog until the user picks a file that does not exist yet or agrees to
     * overwrite it. The extension is added when the chosen name lacks it.
     *
     * @param extension extension without dot, or null
     * @return the file, or null if the user canceled
     */
    public static File showSaveDialog(Frame frame, JFileChooser chooser, String extension) {
        while (true) {
            if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION) {
                return null;
            }
            File file = chooser.getSelectedFile();
            if (file == null) {
                return null;
            }
            // The extension is appended only to names without any dot: with "xml", "report"
            // becomes "report.xml", while "report.v2" and "a.XML" are kept as typed.
            if (extension != null && !extension.isEmpty()
                    && !file.getName().toLowerCase(Locale.ROOT).endsWith("." + extension.toLowerCase(Locale.ROOT))
                    && file.getName().indexOf('.') < 0) {
                file = new File(file.getParentFile(), file.getName() + "." + extension);
            }
            if (!file.exists()) {
                return file;
            }
            // Yes returns the file, No falls through so the loop shows the chooser again, and
            // Cancel or a closed dialog ends with null.
            int answer = JOptionPane.showConfirmDialog(frame,
                    Messages.getString("gui.OVERWRITE", new Object[] { file.getAbsolutePath() }),
                    chooser.getDialogTitle(), JOptionPane.YES_NO_CANCEL_OPTION);
            if (answer == JOptionPane.YES_OPTION) {
                return file;
            }
            if (answer != JOptionPane.NO_OPTION) {
                return null;
            }
        }
    }

    /**
     * Accepts directories and files with the given extension.
     */
    private static class ExtensionFilter extends FileFilter {
        private final String ext;
        private final String description;

        ExtensionFilter(String ext, String description) {
            this.ext = ext;
            this.description = description;
        }

        @Override
        public boolean accept(File f) {
            // Only the file name is lowercased, so the extension given must be lowercase to match;
            // "xml" matches "Data.XML".
            return f.isDirectory() || f.getName().toLowerCase(Locale.ROOT).endsWith("." + ext);
        }

        @Override
        public String getDescription() {
            return description;
        }
    }
}
