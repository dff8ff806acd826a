/*
 * Works the FA-to-order and order-to-FA dialogs the way a user would, driven from the test thread.
 * Each dialog is shown with invokeLater, and its buttons are found by the simple class name of
 * their Action or by the text "...". Every file chooser a click opens is answered by selecting a
 * file and approving it. The FA list is converted to an order XML and saved, then converted back
 * and saved again; the final file must keep the VIN and the SA code but not the list entry's name.
 */
package com.torvatec.esys.gui.fa;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.PropertyManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FA to order XML and back, through the two dialogs as a user works them. */
class ConvertFaOrderXmlDialogsTest {

    @TempDir
    Path dir;

    private static Component find(Container c, Predicate<Component> match) {
        for (Component child : c.getComponents()) {
            if (match.test(child)) return child;
            // Searches depth first and returns the first match in component order, or null when
            // none matches.
            Component found = child instanceof Container ? find((Container) child, match) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for a visible window holding a matching component. */
    private static Component await(Predicate<Component> match) throws InterruptedException {
        // Up to 100 rounds of 100 ms; a match that is still disabled is passed over, so a button
        // is only returned once it can be clicked.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                Component found = w.isVisible() ? find(w, match) : null;
                if (found != null && found.isEnabled()) return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not shown");
    }

    private static AbstractButton button(String actionClass) throws InterruptedException {
        return (AbstractButton) await(c -> c instanceof AbstractButton && ((AbstractButton) c).getAction() != null
                && ((AbstractButton) c).getAction().getClass().getSimpleName().equals(actionClass));
    }

    /** Clicks the button and picks the file in the chooser it opens. */
    private static void clickAndChoose(AbstractButton button, File file) throws Exception {
        // Queued rather than waited for, since the action does not return before its chooser is
        // answered.
        SwingUtilities.invokeLater(button::doClick);
        JFileChooser chooser = (JFileChooser) await(c -> c instanceof JFileChooser);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    @Test
    void convertsAnFaToOrderXmlAndBack() throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.setProperty("Path.Home", dir.toString());
        // The list holds one entry, fa1, whose FA carries the VIN and the SA code 6AC checked at
        // the end.
        File fa = Files.writeString(dir.resolve("fa.xml"), "<faList noActivated=\"1\"><id no=\"1\" name=\"fa1\"><comment>c</comment>"
                + "<f:fa xmlns:f=\"http://torvatec.com/2005/psdz.data.fa\"><f:header vinLong=\"WBA12345670000002\"/>"
                + "<f:standardFA series=\"F020\" typeKey=\"1A11\" timeCriteria=\"0313\" colourCode=\"A96\" fabricCode=\"LCSW\" faVersion=\"3\">"
                + "<f:eCodes><f:eCode>E1</f:eCode></f:eCodes><f:saCodes><f:saCode>6AC</f:saCode></f:saCodes><f:hoCodes/>"
                + "</f:standardFA></f:fa></id></faList>").toFile();
        File order = dir.resolve("order.xml").toFile();
        File faAgain = dir.resolve("fa-again.xml").toFile();
        JFrame frame = new JFrame();

        JDialog toOrder = new DialogConvertFAToOrderXML(frame);
        SwingUtilities.invokeLater(() -> toOrder.setVisible(true));
        clickAndChoose(button("OpenAction"), fa);
        // Run with invokeAndWait so the conversion has finished before the Save button is looked
        // for.
        SwingUtilities.invokeAndWait(button("ConvertAction")::doClick);
        clickAndChoose(button("SaveAction"), order);
        while (toOrder.isVisible()) Thread.sleep(50);
        // Saving closed the dialog, which the loop above waits for; the order XML must hold the
        // last seven characters of the VIN.
        assertTrue(Files.readString(order.toPath()).contains("0000002"));

        JDialog toFa = new DialogConvertOrderXML(frame);
        SwingUtilities.invokeLater(() -> toFa.setVisible(true));
        // The open button of this dialog is found by its text "..." instead of an Action class.
        clickAndChoose((AbstractButton) await(c -> c instanceof AbstractButton && "...".equals(((AbstractButton) c).getText())), order);
        SwingUtilities.invokeAndWait(button("ConvertAction")::doClick);
        clickAndChoose(button("SaveFaAction"), faAgain);
        while (toFa.isVisible()) Thread.sleep(50);
        String xml = Files.readString(faAgain.toPath());
        assertTrue(xml.contains("WBA12345670000002"), xml);
        assertTrue(xml.contains("6AC"), xml);
        // The entry name fa1 of the source list does not survive the round trip through the order
        // XML.
        assertFalse(xml.contains("fa1"), xml);
    }
}
