/*
 * Stand-in for the maker's licence server, which this program cannot reach: written from its
 * callers (model.ativador). It needs no network and refuses every request, so no install of this
 * build is ever activated.
 */
package br.com.mellania.sistema.licenca;

public class ServidorLicenca {

    /** Asks to activate the product on this install: the licence granted, or null when refused. */
    public String ativar(String nomeSistema) {
        return null;
    }

    /** Whether the server confirms a recorded licence as activated and unexpired. */
    public boolean validar(String nomeSistema, String licenca) {
        return false;
    }
}
