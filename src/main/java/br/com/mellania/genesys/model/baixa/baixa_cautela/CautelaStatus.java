/*
 * A cautela's state: PENDENTE when it is created, or DEVOLVIDO.
 */
package br.com.mellania.genesys.model.baixa.baixa_cautela;

public enum CautelaStatus {
    DEVOLVIDO,
    PENDENTE
}
