/*
 * Checks the helper functions with plain JUnit and no Android runtime. The line cipher
 * round-trips, and letter comparison ignores accents and treats two nulls as equal.
 */
package com.app.msergiofc.jogoforca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FuncoesTest {

    private final Funcoes fu = new Funcoes();

    @Test
    public void criptografiaIdaEVoltaEFalhaDevolveOTexto() {
        String linha = "12;CORAÇÃO;;8;0";
        String cifrada = fu.Criptografa(linha);
        assertNotEquals(linha, cifrada);
        assertTrue(cifrada.matches("[0-9A-F]{64}"));
        assertEquals(linha, fu.DECriptografa(cifrada));
        // Input that does not decrypt, such as an odd-length string or a short hex string, comes
        // back unchanged instead of failing.
        assertEquals("ABC", fu.DECriptografa("ABC"));
        assertEquals("0A1B", fu.DECriptografa("0A1B"));
    }

    @Test
    public void comparaIgnorandoAcentos() {
        assertTrue(fu.equalsIgnoreAccents("Ã", "A"));
        assertTrue(fu.equalsIgnoreAccents("Ç", "C"));
        assertFalse(fu.equalsIgnoreAccents("E", "A"));
        assertFalse(fu.equalsIgnoreAccents("A", null));
        assertTrue(fu.equalsIgnoreAccents(null, null));
    }
}
