/*
 * Creates, deletes and updates commission records for one treatment, and carries a financial
 * entry's payment state over to the commission closings linked to it. adicionar loads the active
 * rules and matches each treatment item to a rule by the treatment's collaborator and the item's
 * service. It then scales the item's value by the treatment's total-to-subtotal ratio and saves
 * one PENDENTE commission for each matched item. The instance methods read the treatment given to
 * the constructor, while the static methods work from ids alone. Deleting a commission that
 * belongs to a closing also deletes that closing and, when it has one, the closing's financial
 * entry.
 */
package br.com.mellania.genesys.model.comissao;

import br.com.mellania.genesys.model.financeiro.modelo.FinanceiroModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModelo;
import br.com.mellania.genesys.model.tratamento.TratamentoModeloItem;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ComissaoMovimenta {

    /**
     * The treatment whose id, collaborator, items and totals the instance methods read; adicionar
     * returns early when it is null.
     */
    private final TratamentoModelo tratamentoModelo;

    public ComissaoMovimenta(TratamentoModelo tratamentoModelo) {
        this.tratamentoModelo = tratamentoModelo;
    }

    /**
     * Loads the rules with ativo true in a single query, so adicionar can match every item against
     * this in-memory list instead of querying once per service.
     */
    private List<ComissaoRegraModelo> regrasAtivas() {
        JPQL sql = new JPQL(new ComissaoRegraModelo());
        sql.addParametroIgual("ativo", true);
        return new Repository(new ComissaoRegraModelo()).getResults(sql.construirSelect());
    }

    /**
     * Returns the first rule whose collaborator equals the treatment's collaborator and whose
     * service equals idServico, or null when none matches; if several active rules match, list
     * order decides which one wins.
     */
    private ComissaoRegraModelo localizarRegra(long idServico, List<ComissaoRegraModelo> regras) {
        for (ComissaoRegraModelo regra : regras) {
            if (regra.getIdColaborador() == tratamentoModelo.getIdColaborador() && regra.getIdServico() == idServico) {
                return regra;
            }
        }
        return null;
    }

    /**
     * Spreads any difference between the treatment's total and subtotal over the items in
     * proportion to their value, rounded half-up to 2 decimals. Example: item 100.00, subtotal
     * 200.00, total 180.00 gives 100 × 180 / 200 = 90.00. A zero subtotal returns 0.00 before the
     * division is reached.
     */
    private BigDecimal calcularBase(TratamentoModeloItem item) {
        BigDecimal subtotal = tratamentoModelo.getValorSubTotal();

        if (subtotal.signum() == 0) {
            return BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP);
        }

        BigDecimal total = tratamentoModelo.getValorTotal();

        return item.getValor()
                .multiply(total)
                .divide(subtotal, 2, RoundingMode.HALF_UP);
    }

    /**
     * FIXO returns the rule value as the commission and ignores the base; any other type is read
     * as a percentage of the base. Example: base 90.00 with value 10 gives 90 × 10 / 100 = 9.00.
     */
    private BigDecimal calcularValor(ComissaoRegraModelo regra, BigDecimal base) {
        if ("FIXO".equals(regra.getTipo())) {
            return regra.getValor().setScale(2, RoundingMode.HALF_UP);
        }

        return base.multiply(regra.getValor())
                .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    /**
     * Deletes every commission of the treatment. For a commission linked to a closing, it first
     * deletes the closing's financial entry (when its id is non-zero), then the closing, and only
     * then the commission.
     */
    public void remover() {
        JPQL sql = new JPQL(new ComissaoModelo());
        sql.addParametroIgual("idTratamento", tratamentoModelo.getId());

        List<ComissaoModelo> lista = new Repository(new ComissaoModelo()).getResults(sql.construirSelect());

        for (ComissaoModelo comissao : lista) {
            if (comissao.getIdFechamento() != 0) {
                FechamentoComissaoModelo fechamento = (FechamentoComissaoModelo) new Repository(new FechamentoComissaoModelo()).findById(comissao.getIdFechamento());

                if (fechamento != null) {
                    if (fechamento.getIdFinanceiro() != 0) {
                        new Repository(new FinanceiroModelo()).delete(fechamento.getIdFinanceiro());
                    }

                    new Repository(fechamento).delete(fechamento.getId());
                }
            }

            new Repository(new ComissaoModelo()).delete(comissao.getId());
        }
    }

    /**
     * Applies the same cascade to a single commission found by id. Returns false when no
     * commission has that id, otherwise the result of the repository delete.
     */
    public static boolean remover(long idComissao) {
        ComissaoModelo comissao = (ComissaoModelo) new Repository(new ComissaoModelo()).findById(idComissao);

        if (comissao == null) {
            return false;
        }

        if (comissao.getIdFechamento() != 0) {
            FechamentoComissaoModelo fechamento = (FechamentoComissaoModelo) new Repository(new FechamentoComissaoModelo()).findById(comissao.getIdFechamento());

            if (fechamento != null) {
                if (fechamento.getIdFinanceiro() != 0) {
                    new Repository(new FinanceiroModelo()).delete(fechamento.getIdFinanceiro());
                }

                new Repository(fechamento).delete(fechamento.getId());
            }
        }

        return new Repository(new ComissaoModelo()).delete(comissao.getId());
    }

    /**
     * Delegates to remover, so it deletes all of the treatment's commissions whatever their
     * status.
     */
    private void removerPendentes() {
        remover();
    }

    /**
     * True when at least one commission exists for this treatment id, whatever its status.
     */
    private boolean possuiComissaoLancada() {
        JPQL sql = new JPQL(new ComissaoModelo());
        sql.addParametroIgual("idTratamento", tratamentoModelo.getId());

        List<ComissaoModelo> comissoes = new Repository(new ComissaoModelo()).getResults(sql.construirSelect());

        return !comissoes.isEmpty();
    }

    /**
     * Does nothing for a null treatment, an unsaved one (id 0) or one with no collaborator (0).
     */
    public void adicionar() {
        if (tratamentoModelo == null || tratamentoModelo.getId() == 0 || tratamentoModelo.getIdColaborador() == 0) {
            return;
        }

        // Any existing commission for the treatment stops generation, so repeated calls do not
        // create duplicate records.
        if (possuiComissaoLancada()) {
            return;
        }

        // Reached only after possuiComissaoLancada found no commission for the treatment.
        removerPendentes();

        List<ComissaoRegraModelo> regras = regrasAtivas();

        // Items whose service has no active rule for this collaborator are skipped; each matched
        // item produces exactly one saved commission.
        for (TratamentoModeloItem item : tratamentoModelo.getTratamentoModeloItemList()) {
            ComissaoRegraModelo regra = localizarRegra(item.getIdServico(), regras);

            if (regra == null) {
                continue;
            }

            ComissaoModelo comissao = new ComissaoModelo();
            comissao.setIdTratamento(tratamentoModelo.getId());
            comissao.setIdCliente(tratamentoModelo.getIdCliente());
            comissao.setIdColaborador(tratamentoModelo.getIdColaborador());
            comissao.setIdServico(item.getIdServico());
            comissao.setData(tratamentoModelo.getData());
            comissao.setValorBase(calcularBase(item));
            comissao.setTipo(regra.getTipo());

            // Only PERCENTUAL stores the rule value as the percentage; every other type stores
            // zero.
            if (regra.getTipo().equals("PERCENTUAL")) {
                comissao.setPercentual(regra.getValor());
            } else {
                comissao.setPercentual(BigDecimal.ZERO);
            }

            // Must follow setValorBase, because the percentage is applied to the base already
            // stored on the commission.
            comissao.setValorComissao(calcularValor(regra, comissao.getValorBase()));
            comissao.setStatus("PENDENTE");

            new Repository(comissao).save();
        }
    }

    /**
     * Marks each closing tied to the financial entry as PAGO or FECHADO and saves it, then marks
     * that closing's commissions as PAGA or FECHADA and saves each of them through its own
     * repository call.
     */
    public static void atualizarPagamento(long idFinanceiro, boolean pago) {
        JPQL sql = new JPQL(new FechamentoComissaoModelo());
        sql.addParametroIgual("idFinanceiro", idFinanceiro);

        List<FechamentoComissaoModelo> fechamentos = new Repository(new FechamentoComissaoModelo()).getResults(sql.construirSelect());

        for (FechamentoComissaoModelo fechamento : fechamentos) {
            if (pago) {
                fechamento.setStatus("PAGO");
            } else {
                fechamento.setStatus("FECHADO");
            }

            new Repository(fechamento).save();

            JPQL sqlComissao = new JPQL(new ComissaoModelo());
            sqlComissao.addParametroIgual("idFechamento", fechamento.getId());

            List<ComissaoModelo> comissoes = new Repository(new ComissaoModelo()).getResults(sqlComissao.construirSelect());

            for (ComissaoModelo comissao : comissoes) {
                if (pago) {
                    comissao.setStatus("PAGA");
                } else {
                    comissao.setStatus("FECHADA");
                }

                new Repository(comissao).save();
            }
        }
    }

    /**
     * Reverses the closings of a financial entry. Each commission is detached (idFechamento 0) and
     * reset to PENDENTE before its closing is deleted, so the commissions remain and appear as
     * pending again.
     */
    public static void cancelarPorFinanceiro(long idFinanceiro) {
        JPQL sql = new JPQL(new FechamentoComissaoModelo());
        sql.addParametroIgual("idFinanceiro", idFinanceiro);

        List<FechamentoComissaoModelo> fechamentos = new Repository(new FechamentoComissaoModelo()).getResults(sql.construirSelect());

        for (FechamentoComissaoModelo fechamento : fechamentos) {
            JPQL sqlComissao = new JPQL(new ComissaoModelo());
            sqlComissao.addParametroIgual("idFechamento", fechamento.getId());

            List<ComissaoModelo> comissoes = new Repository(new ComissaoModelo()).getResults(sqlComissao.construirSelect());

            for (ComissaoModelo comissao : comissoes) {
                comissao.setIdFechamento(0);
                comissao.setStatus("PENDENTE");

                new Repository(comissao).save();
            }

            new Repository(fechamento).delete(fechamento.getId());
        }
    }
}
