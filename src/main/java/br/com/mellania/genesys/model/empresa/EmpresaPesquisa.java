package br.com.mellania.genesys.model.empresa;

import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.List;

/**
 * The company (clinic) data the documents print. No screen edits it, so until a row is stored a
 * blank company is returned.
 */
public class EmpresaPesquisa {

    public static EmpresaModelo getDadosEmpresa() {
        JPQL jpql = new JPQL(new EmpresaModelo());
        // Ordering by id makes the lowest id the row returned when several exist.
        jpql.addOrderBy("id", "ASC");
        List<EmpresaModelo> empresaModeloList = new Repository(new EmpresaModelo()).getResults(jpql.construirSelect());
        if (empresaModeloList.isEmpty()) {
            // The blank company keeps id 0, so the logo looked up for it is logotipo_0.png.
            EmpresaModelo empresaModelo = new EmpresaModelo();
            empresaModelo.setNome("");
            empresaModelo.setTelefone("");
            return empresaModelo;
        }
        return empresaModeloList.get(0);
    }
}
