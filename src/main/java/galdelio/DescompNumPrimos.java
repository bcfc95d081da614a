/*
 * Reads an integer through Swing dialogs and writes its prime factorization by trial division,
 * both to standard output and to a dialog. The constructor drives the whole run: it shows a
 * welcome, then calls leerNumero, then passes the result to descomponerEnFactorPrimo; main only
 * constructs the object.
 */
package galdelio;

import javax.swing.JOptionPane;

public class DescompNumPrimos {

    public DescompNumPrimos() {
        JOptionPane.showMessageDialog(null, "Bienvenido al Programa\n" +
                "=======================\n\n" +
                "Desarrollado por : Autor Ejemplo- 2007 - Instituto Ejemplo\n\n"
                + "El siguiente programa utiliza la estrategia voraz para descomponer\n"
                + "un número N en sus factores primos.\n\nADVERTENCIA\n===========\n"
                + "1.- Recuerda que la descomposición NO se puede realizar con números negativos\n" +
                "2.- La complejidad del algoritmo es  O(n*log2 n)\n\n" +
                " --- Para continuar presiona aceptar ---");

        int numero = leerNumero();
        this.descomponerEnFactorPrimo(numero);

    }

    private int leerNumero() {
        try {
            // A non-integer entry, or Cancel (which yields null), makes parseInt throw, so the
            // catch shows an error and asks again recursively until a valid int arrives.
            return Integer.parseInt(JOptionPane.showInputDialog(null, "Introduzca un  número(entero)"));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error el formato del número introducido es incorrecto, ingresa un entero !!!.");
            return leerNumero();
        }
    }

    public void descomponerEnFactorPrimo(int numeroADescomponer) {

        int contadorDeNumeroDeVecesQueApareceCadaFactor = 0, factorPrimo = 2;
        int numeroOriginal = numeroADescomponer;
        String flujoDeSalida = "";
        System.out.print(numeroADescomponer + " = ");

        // Any value up to 1, including zero and negatives, skips the loop and leaves the result
        // empty. For 12: factor 2 divides twice, leaving 3 and adding (2^2); factor 3 divides
        // once, leaving 1 and adding (3^1).
        while (numeroADescomponer > 1) {
            // divide por el factor actual tantas veces como sea posible
            while (numeroADescomponer % factorPrimo == 0) {
                contadorDeNumeroDeVecesQueApareceCadaFactor++;
                numeroADescomponer /= factorPrimo;
            }
            if (contadorDeNumeroDeVecesQueApareceCadaFactor > 0) {
                flujoDeSalida += " " + "(" + factorPrimo + "^" + contadorDeNumeroDeVecesQueApareceCadaFactor + ") ";
            }
            // A composite candidate never divides here, because its smaller prime factors were
            // already divided out.
            factorPrimo++;

            // Resetting keeps each factor's exponent separate from the previous factor's count.
            contadorDeNumeroDeVecesQueApareceCadaFactor = 0;
        }
        System.out.println(flujoDeSalida);
        JOptionPane.showMessageDialog(null, "Descomposición Finalizada.\n" +
                "==========================\nEl resultado de descomponer en numeros primos el numero " + numeroOriginal + " es :\n" +
                flujoDeSalida + "\n"
                + "Desarrollado por : Autor Ejemplo- 2007 - Instituto Ejemplo"
                + "\n\n --- Para Terminar el programa presiona aceptar ---");
    }

    public static void main(String[] args) {
        new DescompNumPrimos();
    }
}
