/*
 * Tests a program that asks for a number in Swing dialogs and shows its prime factorisation. Each
 * test runs the program on a helper thread, answers the dialogs with scripted text, and collects
 * every dialog message. The assertions check the last message shown, and in one test the text
 * written to standard output.
 */
package galdelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class DescompNumPrimosTest {

    @Test(timeout = 20000)
    public void programaDescompone360() throws Exception {
        PrintStream salidaOriginal = System.out;
        ByteArrayOutputStream consola = new ByteArrayOutputStream();
        // Autoflush makes each println land in the buffer right away, so the check after the
        // program ends sees all of it.
        System.setOut(new PrintStream(consola, true));
        try {
            assertTrue(ultimo(responder(() -> DescompNumPrimos.main(null), "360"))
                    .contains("es :\n (2^3)  (3^2)  (5^1) \n"));
        } finally {
            System.setOut(salidaOriginal);
        }
        // Standard output is checked only after it is restored, so a failed assertion cannot leave
        // it redirected.
        assertEquals("360 =  (2^3)  (3^2)  (5^1) " + System.lineSeparator(), consola.toString());
    }

    @Test(timeout = 20000)
    public void entradaIncorrectaSePideOtraVez() throws Exception {
        List<String> mensajes = responder(() -> DescompNumPrimos.main(null), "abc", "", "97");
        // Both "abc" and the empty string must be rejected, so exactly two messages mention the
        // format before "97" is accepted.
        assertEquals(2, mensajes.stream().filter(m -> m.contains("formato")).count());
        assertTrue(ultimo(mensajes).contains("(97^1)"));
    }

    @Test(timeout = 20000)
    public void unoNoTieneFactores() throws Exception {
        List<String> mensajes = responder(() -> new DescompNumPrimos().descomponerEnFactorPrimo(1), "2");
        assertTrue(ultimo(mensajes).contains("el numero 1 es :\n\n"));
    }

    private static String ultimo(List<String> mensajes) {
        // Throws if no dialog ever appeared, which fails the test.
        return mensajes.get(mensajes.size() - 1);
    }

    /** Runs the program on its own thread and answers each dialog as a user would. */
    private static List<String> responder(Runnable programa, String... respuestas) throws Exception {
        List<String> mensajes = new ArrayList<>();
        Iterator<String> siguiente = Arrays.asList(respuestas).iterator();
        Thread hilo = new Thread(programa);
        // Daemon, so a program stuck on a dialog cannot keep the JVM alive past the test timeout.
        hilo.setDaemon(true);
        hilo.start();
        while (hilo.isAlive()) {
            // Swing components are read and clicked on the event thread, while a modal dialog
            // blocks only the program thread.
            SwingUtilities.invokeAndWait(() -> {
                for (Window ventana : Window.getWindows()) {
                    if (ventana instanceof JDialog && ventana.isShowing()) {
                        JOptionPane panel = buscar(ventana, JOptionPane.class);
                        mensajes.add(String.valueOf(panel.getMessage()));
                        if (panel.getWantsInput()) {
                            // If the program asks for more input than was scripted, next() throws
                            // and the test fails.
                            buscar(panel, JTextField.class).setText(siguiente.next());
                        }
                        // Clicks the first button found depth-first in the option pane.
                        buscar(panel, JButton.class).doClick();
                    }
                }
            });
            // Waits at most 50 ms, then looks for new dialogs again until the program thread ends.
            hilo.join(50);
        }
        return mensajes;
    }

    private static <T> T buscar(Container contenedor, Class<T> tipo) {
        for (Component componente : contenedor.getComponents()) {
            // Depth-first search through nested containers; yields null when no component of the
            // type exists.
            T encontrado = tipo.isInstance(componente) ? tipo.cast(componente)
                    : componente instanceof Container ? buscar((Container) componente, tipo) : null;
            if (encontrado != null) {
                return encontrado;
            }
        }
        return null;
    }
}
