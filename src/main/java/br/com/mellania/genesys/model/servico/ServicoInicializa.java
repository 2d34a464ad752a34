package br.com.mellania.genesys.model.servico;

import br.com.mellania.sistema.algoritmos.BigDecimais;
import br.com.mellania.sistema.jpa.JPQL;
import br.com.mellania.sistema.jpa.Repository;

import java.util.ArrayList;
import java.util.List;

/**
 * Seeds the service catalog with a fixed list of dental procedures, each with a price and a
 * category. The data lives in three parallel lists tied together only by position. Entry i of
 * procedimentoList, valorList and categoriaList together describe one service.
 */
public class ServicoInicializa {

    /**
     * Procedure names, which also serve as the uniqueness key in cadastrar(). A name already
     * stored is never inserted again, so renaming an entry here makes it a new service on the next
     * run.
     */
    private final List<String> procedimentoList = new ArrayList<>();
    /**
     * Prices as text with a comma decimal separator, such as "80,00" or "10000,00". The texts
     * carry no thousands separator. They are turned into numbers only in cadastrar(), so a
     * malformed entry shows up there and not when the list is built.
     */
    private final List<String> valorList = new ArrayList<>();
    /**
     * Category labels stored as given. The labels are repeated free text, so a spelling change
     * creates a separate category value and does not rename the existing one.
     */
    private final List<String> categoriaList = new ArrayList<>();

    /**
     * All three lists are filled at construction, so cadastrar() can run straight away. The order
     * of the three calls does not matter, but the order of entries within each list does.
     */
    public ServicoInicializa() {
        popularProcedimentos();
        popularValores();
        popularCategorias();
    }

    /**
     * Adds the procedure names in the order that the other two lists must follow. To add, remove
     * or reorder a name, make the same change at the same position in popularValores() and
     * popularCategorias(). Otherwise every later entry gets the wrong price and category.
     */
    private void popularProcedimentos() {
        procedimentoList.add("Ajuste Oclusal por Acréscimo");
        procedimentoList.add("Ajuste Oclusal por desgaste");
        procedimentoList.add("Alveoloplastia");
        procedimentoList.add("Amputação Radicular com Obturação Retrógrada");
        procedimentoList.add("Amputação Radicular sem Obturação Retrógrada");
        procedimentoList.add("Aparelho Extra Bucal");
        procedimentoList.add("Aparelho Ortodôntico Fixo Metálico");
        procedimentoList.add("Aparelho Ortodôntico Fixo metálico Parcial");
        procedimentoList.add("Apicetomia Birradiculares com Obturação Retrógrada");
        procedimentoList.add("Apicetomia Birradiculares sem Obturação Retrógrada");
        procedimentoList.add("Apicetomia Multirradiculares com Obturação Retrógrada");
        procedimentoList.add("Apicetomia Multirradiculares sem Obturação Retrógrada");
        procedimentoList.add("Apicetomia Unirradiculares com Obturação Retrógrada");
        procedimentoList.add("Apicetomia Unirradiculares sem Obturação Retrógrada");
        procedimentoList.add("Aplicação de Cariostático");
        procedimentoList.add("Aplicação de Selante de Fóssulas e Fissuras");
        procedimentoList.add("Aplicação Tópica de Flúor");
        procedimentoList.add("Aplicação Tópica de Verniz Fluoretado");
        procedimentoList.add("Arco Lingual");
        procedimentoList.add("Atividade Educativa em Saúde Bucal");
        procedimentoList.add("Atividade Educativa para Pais e/ou Cuidadores");
        procedimentoList.add("Atividade Educativa para  Pais e/ou Cuidadores de pacientes Especiais");
        procedimentoList.add("Aumento de Coroa Clínica");
        procedimentoList.add("Aumento de Vestíbulo (Sulcoplastia)");
        procedimentoList.add("Bichectomia");
        procedimentoList.add("Bionator de Balters");
        procedimentoList.add("Biópsia de Boca");
        procedimentoList.add("Biópsia de Glândula Salivar");
        procedimentoList.add("Biópsia de Lábio");
        procedimentoList.add("Biópsia de Língua");
        procedimentoList.add("Biópsia de Mandíbula");
        procedimentoList.add("Biópsia de Maxila");
        procedimentoList.add("Bridectomia");
        procedimentoList.add("Bridotomia");
        procedimentoList.add("Capeamento Pulpar Direto");
        procedimentoList.add("Cirurgia com Retalho");
        procedimentoList.add("Cirurgia para Torus Mandibular Bilateral");
        procedimentoList.add("Cirurgia para Torus Mandibular Unilateral");
        procedimentoList.add("Cirurgia para Torus Palatinio");
        procedimentoList.add("Cirurgia Periodontal com Retalho");
        procedimentoList.add("Clareamento de Dente Desvitalizado");
        procedimentoList.add("Clareamento Dentário Caseiro");
        procedimentoList.add("Clareamento em Consultório");
        procedimentoList.add("Colagem de Fragmentos Dentários");
        procedimentoList.add("Condicionamento em Odontologia");
        procedimentoList.add("Condicionamento em Odontologia para pacientes especiais");
        procedimentoList.add("Condilectomia alta");
        procedimentoList.add("Consulta de Auditoria - perícia final");
        procedimentoList.add("Consulta de Auditoria - perícia inicial");
        procedimentoList.add("Consulta de Retorno");
        procedimentoList.add("Consulta Inicial");
        procedimentoList.add("Consulta odontológica");
        procedimentoList.add("Consulta Odontológica de Urgência");
        procedimentoList.add("Contenção Fixa");
        procedimentoList.add("Controle de Biofilme (Placa Bacteriana)");
        procedimentoList.add("Controle de Hemorragia com Aplicação de Agente Hemostático");
        procedimentoList.add("Controle de Hemorragia sem Aplicação de Agente Hemostático");
        procedimentoList.add("Controle Pós-operatório em Odontologia");
        procedimentoList.add("Coroa de Acetato");
        procedimentoList.add("Coroa de Acetato em Dente Decíduo");
        procedimentoList.add("Coroa de Aço");
        procedimentoList.add("Coroa de Aço em Dente Decíduo");
        procedimentoList.add("Coroa de Policarbonato");
        procedimentoList.add("Coroa de Policarbonato em Dente Decíduo");
        procedimentoList.add("Coroa Provisória com Pino");
        procedimentoList.add("Coroa Provisória sem Pino");
        procedimentoList.add("Coroa Provisória sobre Implante");
        procedimentoList.add("Coroa Total Acrílica Prensada");
        procedimentoList.add("Coroa Total em Cerâmica Pura");
        procedimentoList.add("Coroa Total em Cerômero");
        procedimentoList.add("Coroa Total Livre de Metal (metal free) sobre Iimplante");
        procedimentoList.add("Coroa Total Metálica");
        procedimentoList.add("Coroa Total Metalo Cerâmica");
        procedimentoList.add("Coroa Total Metalo Cerâmica sobre Implante");
        procedimentoList.add("Coroa Total Metalo-Plástica");
        procedimentoList.add("Cunha Proximal");
        procedimentoList.add("Curativo de Demora");
        procedimentoList.add("Dessensibilização Dentária");
        procedimentoList.add("Diagnóstico Anatomopatológico em Citologia Esfoliativa");
        procedimentoList.add("Diagnóstico Anatomopatológico em Material de Biópsia");
        procedimentoList.add("Diagnóstico Anatomopatológico em Peça Cirurgica");
        procedimentoList.add("Diagnóstico Anatomopatológico em Punção");
        procedimentoList.add("Diagnóstico por Meio de Enceramento");
        procedimentoList.add("Disjuntor Palatino (Hirax)");
        procedimentoList.add("Disjuntor Palatino (Macnamara)");
        procedimentoList.add("Enxerto com Osso Liofilizado");
        procedimentoList.add("Enxerto Conjuntivo Subepitelial");
        procedimentoList.add("Enxerto em bloco mandíbula posterior");
        procedimentoList.add("Enxerto Gengival Livre");
        procedimentoList.add("Enxerto Pediculado");
        procedimentoList.add("Exérese ou Excisão de Cálculo Salivar");
        procedimentoList.add("Exérese ou Excisão de Cistos Odontológicos");
        procedimentoList.add("Exérese ou Excisão de Mucocele");
        procedimentoList.add("Exérese ou Excisão de Rânula");
        procedimentoList.add("Exodontia canino incluso");
        procedimentoList.add("Exodontia com Odonto-Secção");
        procedimentoList.add("Exodontia com Retalho");
        procedimentoList.add("Exodontia de Dentes Inclusos / Impactados");
        procedimentoList.add("Exodontia de Dentes Semi-inclusos / impactados");
        procedimentoList.add("Exodontia de Permanente por Indicação Ortodôntica/protética");
        procedimentoList.add("Exodontia de Raiz Residual");
        procedimentoList.add("Exodontia múltipla por doença periodontal por arcada");
        procedimentoList.add("Exodontia pré-molar com finalidade ortodôntica");
        procedimentoList.add("Exodontia Simples de Decíduo");
        procedimentoList.add("Exodontia Simples de Permanente");
        procedimentoList.add("Exodontia siso inferior erupcionado");
        procedimentoList.add("Exodontia siso inferior incluso");
        procedimentoList.add("Exodontia siso inferior semi-incluso");
        procedimentoList.add("Exodontia siso superior erupcionado");
        procedimentoList.add("Exodontia siso superior incluso");
        procedimentoList.add("Exodontia siso superior semi-incluso");
        procedimentoList.add("Faceta em Cerâmica Pura");
        procedimentoList.add("Faceta em Cerômero");
        procedimentoList.add("Faceta em Resina Fotopolimerizável");
        procedimentoList.add("Fotografia - Unidade");
        procedimentoList.add("Frenulectomia Lingual (Frenectomia)");
        procedimentoList.add("Frenulectonia Labial (Frenectomia)");
        procedimentoList.add("Frenulotomia Labial (Frenotomia)");
        procedimentoList.add("Frenulotomia Lingual (Frenotomia)");
        procedimentoList.add("Gengivectomia");
        procedimentoList.add("Gengivoplastia");
        procedimentoList.add("Grade Palatina Fixa");
        procedimentoList.add("Grade Palatina Removível");
        procedimentoList.add("Guia Cirúrgico para Implante");
        procedimentoList.add("Guia Cirúrgico para Prótese Imediata");
        procedimentoList.add("Imobilização Dentária em Dentes Decíduos");
        procedimentoList.add("Imobilização Dentária em Dentes Permanentes");
        procedimentoList.add("Implante Ortodôntico");
        procedimentoList.add("Incisão e Drenagem Extra Oral de Abscesso");
        procedimentoList.add("Incisão e Drenagem Intra Oral de Abscesso");
        procedimentoList.add("Instalação de cicatrizador");
        procedimentoList.add("Instalação de conexão de prótese cimentada");
        procedimentoList.add("Instalação de conexão de prótese parafusada");
        procedimentoList.add("Instalação de Implante Ósseo Integrado");
        procedimentoList.add("Levantamento de seio");
        procedimentoList.add("Levantamento de seio atraumático");
        procedimentoList.add("Levantamento Radiográfico");
        procedimentoList.add("Mantenedor de espaço fixo");
        procedimentoList.add("Mantenedor de espaço removível");
        procedimentoList.add("Manutenção de Aparelho Ortodôntico Fixo");
        procedimentoList.add("Manutenção de Aparelho Ortodôntico Removível");
        procedimentoList.add("Máscara Facial Delaire e Tração Reversa");
        procedimentoList.add("Mentoneira");
        procedimentoList.add("Modelos Ortodônticos- Par");
        procedimentoList.add("Núcleo de Preenchimento");
        procedimentoList.add("Núcleo Metálico Fundido");
        procedimentoList.add("Pino Pré Fabricado");
        procedimentoList.add("Placa de Clareamento");
        procedimentoList.add("Placa de Hawley");
        procedimentoList.add("Placa de Hawley com torno expansor");
        procedimentoList.add("Placa de mordida miorelaxante");
        procedimentoList.add("Placa de Mordida Ortodôntica");
        procedimentoList.add("Placa Labio-ativa (Lip bumper)");
        procedimentoList.add("Plano Inclinado");
        procedimentoList.add("Preparo para Núcleo Intrarradicular");
        procedimentoList.add("Profilaxia + Polimento Coronário - Limpeza");
        procedimentoList.add("Prótese Fixa Adesiva Direta (provisória)");
        procedimentoList.add("Prótese Fixa Adesiva em Cerômero (metal free)");
        procedimentoList.add("Prótese Fixa Adesiva Indireta em Metálo Cerâmica  3 elementos");
        procedimentoList.add("Prótese Fixa Adesiva Indireta em Metalo-Plástica 3 elementos");
        procedimentoList.add("Prótese Parcial Fixa em Metálo Cerâmica");
        procedimentoList.add("Prótese Parcial Fixa em Metálo Plástica");
        procedimentoList.add("Prótese Parcial Removível com Encaixes (PPR)");
        procedimentoList.add("Prótese Parcial Removível com Grampos Bilateral (PPR)");
        procedimentoList.add("Prótese parcial removível implanto suportada");
        procedimentoList.add("Prótese Parcial Removível Provisória (PPR)");
        procedimentoList.add("Prótese provisória parcial para implante");
        procedimentoList.add("Prótese provisória total para implante");
        procedimentoList.add("Prótese Total Imediata (PT)");
        procedimentoList.add("Prótese Total Incolor (PT)");
        procedimentoList.add("Prótese total removível implanto suportada");
        procedimentoList.add("Protocolo inferior");
        procedimentoList.add("Protocolo superior");
        procedimentoList.add("Provisório para Faceta");
        procedimentoList.add("Provisório para Inlay/Onlay");
        procedimentoList.add("Provisório para Restauração Metálica Fundida (RMF)");
        procedimentoList.add("Pulpectomia");
        procedimentoList.add("Pulpotomia");
        procedimentoList.add("Pulpotomia em dente decíduo");
        procedimentoList.add("Punção Aspirativa");
        procedimentoList.add("Quadri-Hélice");
        procedimentoList.add("Radiografia da Mão (Carpal)");
        procedimentoList.add("Radiografia de ATM");
        procedimentoList.add("Radiografia Interproximal - Bite-Wing");
        procedimentoList.add("Radiografia Oclusal");
        procedimentoList.add("Radiografia Panorâmica");
        procedimentoList.add("Radiografia Panorâmica com Traçado Cefalométrico");
        procedimentoList.add("Radiografia Periapical");
        procedimentoList.add("Radiografia póstero-anterior");
        procedimentoList.add("Raspagem Sub-gengival (RASUB)");
        procedimentoList.add("Raspagem Supra-gengival (RAP) - Limpeza");
        procedimentoList.add("Recimentação de Trabalhos Protéticos");
        procedimentoList.add("Reconstrução de Sulco Gengivo-labial");
        procedimentoList.add("Redução Cruenta de Fratura Alvéolo Dentária");
        procedimentoList.add("Redução Incruenta de Fratura Alvéolo Dentária");
        procedimentoList.add("Redução Simples de Luxação de ATM");
        procedimentoList.add("Reembasamento de Coroa Provisória");
        procedimentoList.add("Reembasamento de Prótese Total ou Parcial em Consultório");
        procedimentoList.add("Reembasamento de Prótese Total ou Parcial em Laboratório");
        procedimentoList.add("Reimplante Dentário com Contenção");
        procedimentoList.add("Remineralização Dentária");
        procedimentoList.add("Remoção de Corpo Estranho Intra-Canal");
        procedimentoList.add("Remoção de Material Obturador");
        procedimentoList.add("Remoção de Núcleo Intra-Radicular");
        procedimentoList.add("Remoção de Trabalho Protético");
        procedimentoList.add("Remoção de tumores intra ósseos");
        procedimentoList.add("Remoção dos Fatores de Retenção de Placa Bacteriana");
        procedimentoList.add("Restauração Atraumática em Dente Decíduo");
        procedimentoList.add("Restauração Atraumática em Dente Permanente");
        procedimentoList.add("Restauração cerâmica estética dente anterior");
        procedimentoList.add("Restauração de Amálgama - 1 face");
        procedimentoList.add("Restauração de Amálgama - 2 faces");
        procedimentoList.add("Restauração de Amálgama - 3 faces");
        procedimentoList.add("Restauração de Amálgama - 4 faces");
        procedimentoList.add("Restauração em Ionômero de Vidro - 1 face");
        procedimentoList.add("Restauração em Ionômero de Vidro - 2 faces");
        procedimentoList.add("Restauração em Ionômero de Vidro - 3 faces");
        procedimentoList.add("Restauração em Ionômero de Vidro - 4 faces");
        procedimentoList.add("Restauração em Resina Fotopolimerizável 1 face");
        procedimentoList.add("Restauração em Resina Fotopolimerizável 2 faces");
        procedimentoList.add("Restauração em Resina Fotopolimerizável 3 faces");
        procedimentoList.add("Restauração em Resina Fotopolimerizável 4 faces");
        procedimentoList.add("Restauração Inlay");
        procedimentoList.add("Restauração Inlay em Cerâmica Pura");
        procedimentoList.add("Restauração Metálica Fundida");
        procedimentoList.add("Restauração Onlay");
        procedimentoList.add("Restauração Onlay em Cerâmica Pura");
        procedimentoList.add("Restauração Temporária (Expectante)");
        procedimentoList.add("Retratamento Endodôntico Birradicular");
        procedimentoList.add("Retratamento Endodôntico Multirradicular");
        procedimentoList.add("Retratamento Endodôntico Unirradicular");
        procedimentoList.add("Sepultamento Radicular");
        procedimentoList.add("Sutura de Ferida");
        procedimentoList.add("Teleradiografia com Traçado");
        procedimentoList.add("Teleradiografia sem Traçado");
        procedimentoList.add("Teste de Fluxo Salivar");
        procedimentoList.add("Teste de PH da Saliva");
        procedimentoList.add("Tomografia");
        procedimentoList.add("Traçado Cefalométrico");
        procedimentoList.add("Tracionamento Cirúrgico com Finalidade Ortodôntica");
        procedimentoList.add("Tratamento Cirúrgico das Fístulas Buco-nasal");
        procedimentoList.add("Tratamento Cirúrgico das Fístulas Buco-sinusal");
        procedimentoList.add("Tratamento Cirúrgico de Bridas Constritivas");
        procedimentoList.add("Tratamento Cirúrgico de Hiperplasias de Tecidos Moles");
        procedimentoList.add("Tratamento Cirúrgico de Hiperplasias de Tecidos Ósseos");
        procedimentoList.add("Tratamento Cirúrgico de Tumores Benignos de Tecidos Ósseos");
        procedimentoList.add("Tratamento Cirúrgico dos Tumores Benignos de Tecidos Moles");
        procedimentoList.add("Tratamento Cirúrgico para Tumores Odontogênicos Benignos");
        procedimentoList.add("Tratamento Conservador de Luxação de ATM");
        procedimentoList.add("Tratamento de Abscesso Periodontal agudo");
        procedimentoList.add("Tratamento de Alveolite");
        procedimentoList.add("Tratamento de Fluorose - microabrasão");
        procedimentoList.add("Tratamento de Gengivite Necrosante Aguda (GNA)");
        procedimentoList.add("Tratamento de Perfuração Endodôntica");
        procedimentoList.add("Tratamento de Pericoronarite");
        procedimentoList.add("Tratamento Endodôntico Birradicular");
        procedimentoList.add("Tratamento Endodôntico de Dente com Rizogênese Incompleta");
        procedimentoList.add("Tratamento Endodôntico em Dente Decíduo");
        procedimentoList.add("Tratamento Endodôntico Multirradicular");
        procedimentoList.add("Tratamento Endodôntico Unirradicular");
        procedimentoList.add("Tunelização");
        procedimentoList.add("Ulectomia");
        procedimentoList.add("Ulotomia");
    }

    /**
     * One price per procedure, in the same position as its name. Each trailing comment names the
     * procedure the entry belongs to, which helps keep the lists aligned when editing. Adding a
     * price without a matching name leaves it unused. A missing price shifts every following price
     * onto the wrong procedure.
     */
    private void popularValores() {
        valorList.add("80,00"); // Ajuste Oclusal por Acréscimo
        valorList.add("80,00"); // Ajuste Oclusal por desgaste
        valorList.add("140,00"); // Alveoloplastia
        valorList.add("270,00"); // Amputação Radicular com Obturação Retrógrada
        valorList.add("235,00"); // Amputação Radicular sem Obturação Retrógrada
        valorList.add("325,00"); // Aparelho Extra Bucal
        valorList.add("100,00"); // Aparelho Ortodôntico Fixo Metálico
        valorList.add("100,00"); // Aparelho Ortodôntico Fixo metálico Parcial
        valorList.add("310,00"); // Apicetomia Birradiculares com Obturação Retrógrada
        valorList.add("275,00"); // Apicetomia Birradiculares sem Obturação Retrógrada
        valorList.add("350,00"); // Apicetomia Multirradiculares com Obturação Retrógrada
        valorList.add("315,00"); // Apicetomia Multirradiculares sem Obturação Retrógrada
        valorList.add("265,00"); // Apicetomia Unirradiculares com Obturação Retrógrada
        valorList.add("230,00"); // Apicetomia Unirradiculares sem Obturação Retrógrada
        valorList.add("40,00"); // Aplicação de Cariostático
        valorList.add("45,00"); // Aplicação de Selante de Fóssulas e Fissuras
        valorList.add("50,00"); // Aplicação Tópica de Flúor
        valorList.add("40,00"); // Aplicação Tópica de Verniz Fluoretado
        valorList.add("285,00"); // Arco Lingual
        valorList.add("55,00"); // Atividade Educativa em Saúde Bucal
        valorList.add("55,00"); // Atividade Educativa para Pais e/ou Cuidadores
        valorList.add("55,00"); // Atividade Educativa para  Pais e/ou Cuidadores de pacientes Especiais
        valorList.add("250,00"); // Aumento de Coroa Clínica
        valorList.add("155,00"); // Aumento de Vestíbulo (Sulcoplastia)
        valorList.add("3000,00"); // Bichectomia
        valorList.add("360,00"); // Bionator de Balters
        valorList.add("200,00"); // Biópsia de Boca
        valorList.add("140,00"); // Biópsia de Glândula Salivar
        valorList.add("140,00"); // Biópsia de Lábio
        valorList.add("140,00"); // Biópsia de Língua
        valorList.add("140,00"); // Biópsia de Mandíbula
        valorList.add("140,00"); // Biópsia de Maxila
        valorList.add("140,00"); // Bridectomia
        valorList.add("165,00"); // Bridotomia
        valorList.add("90,00"); // Capeamento Pulpar Direto
        valorList.add("130,00"); // Cirurgia com Retalho
        valorList.add("1000,00"); // Cirurgia para Torus Mandibular Bilateral
        valorList.add("600,00"); // Cirurgia para Torus Mandibular Unilateral
        valorList.add("120,00"); // Cirurgia para Torus Palatinio
        valorList.add("200,00"); // Cirurgia Periodontal com Retalho
        valorList.add("180,00"); // Clareamento de Dente Desvitalizado
        valorList.add("250,00"); // Clareamento Dentário Caseiro
        valorList.add("400,00"); // Clareamento em Consultório
        valorList.add("150,00"); // Colagem de Fragmentos Dentários
        valorList.add("50,00"); // Condicionamento em Odontologia
        valorList.add("50,00"); // Condicionamento em Odontologia para pacientes especiais
        valorList.add("6000,00"); // Condilectomia alta
        valorList.add("60,00"); // Consulta de Auditoria - perícia final
        valorList.add("60,00"); // Consulta de Auditoria - perícia inicial
        valorList.add("50,00"); // Consulta de Retorno
        valorList.add("80,00"); // Consulta Inicial
        valorList.add("60,00"); // Consulta odontológica
        valorList.add("150,00"); // Consulta Odontológica de Urgência
        valorList.add("150,00"); // Contenção Fixa
        valorList.add("40,00"); // Controle de Biofilme (Placa Bacteriana)
        valorList.add("100,00"); // Controle de Hemorragia com Aplicação de Agente Hemostático
        valorList.add("100,00"); // Controle de Hemorragia sem Aplicação de Agente Hemostático
        valorList.add("40,00"); // Controle Pós-operatório em Odontologia
        valorList.add("100,00"); // Coroa de Acetato
        valorList.add("100,00"); // Coroa de Acetato em Dente Decíduo
        valorList.add("160,00"); // Coroa de Aço
        valorList.add("160,00"); // Coroa de Aço em Dente Decíduo
        valorList.add("100,00"); // Coroa de Policarbonato
        valorList.add("100,00"); // Coroa de Policarbonato em Dente Decíduo
        valorList.add("130,00"); // Coroa Provisória com Pino
        valorList.add("110,00"); // Coroa Provisória sem Pino
        valorList.add("200,00"); // Coroa Provisória sobre Implante
        valorList.add("230,00"); // Coroa Total Acrílica Prensada
        valorList.add("660,00"); // Coroa Total em Cerâmica Pura
        valorList.add("350,00"); // Coroa Total em Cerômero
        valorList.add("1300,00"); // Coroa Total Livre de Metal (metal free) sobre Iimplante
        valorList.add("330,00"); // Coroa Total Metálica
        valorList.add("585,00"); // Coroa Total Metalo Cerâmica
        valorList.add("1200,00"); // Coroa Total Metalo Cerâmica sobre Implante
        valorList.add("230,00"); // Coroa Total Metalo-Plástica
        valorList.add("180,00"); // Cunha Proximal
        valorList.add("135,00"); // Curativo de Demora
        valorList.add("55,00"); // Dessensibilização Dentária
        valorList.add("120,00"); // Diagnóstico Anatomopatológico em Citologia Esfoliativa
        valorList.add("140,00"); // Diagnóstico Anatomopatológico em Material de Biópsia
        valorList.add("140,00"); // Diagnóstico Anatomopatológico em Peça Cirurgica
        valorList.add("50,00"); // Diagnóstico Anatomopatológico em Punção
        valorList.add("50,00"); // Diagnóstico por Meio de Enceramento
        valorList.add("340,00"); // Disjuntor Palatino (Hirax)
        valorList.add("290,00"); // Disjuntor Palatino (Macnamara)
        valorList.add("550,00"); // Enxerto com Osso Liofilizado
        valorList.add("400,00"); // Enxerto Conjuntivo Subepitelial
        valorList.add("3500,00"); // Enxerto em bloco mandíbula posterior
        valorList.add("300,00"); // Enxerto Gengival Livre
        valorList.add("190,00"); // Enxerto Pediculado
        valorList.add("225,00"); // Exérese ou Excisão de Cálculo Salivar
        valorList.add("600,00"); // Exérese ou Excisão de Cistos Odontológicos
        valorList.add("400,00"); // Exérese ou Excisão de Mucocele
        valorList.add("600,00"); // Exérese ou Excisão de Rânula
        valorList.add("450,00"); // Exodontia canino incluso
        valorList.add("300,00"); // Exodontia com Odonto-Secção
        valorList.add("130,00"); // Exodontia com Retalho
        valorList.add("245,00"); // Exodontia de Dentes Inclusos / Impactados
        valorList.add("180,00"); // Exodontia de Dentes Semi-inclusos / impactados
        valorList.add("200,00"); // Exodontia de Permanente por Indicação Ortodôntica/protética
        valorList.add("200,00"); // Exodontia de Raiz Residual
        valorList.add("500,00"); // Exodontia múltipla por doença periodontal por arcada
        valorList.add("200,00"); // Exodontia pré-molar com finalidade ortodôntica
        valorList.add("150,00"); // Exodontia Simples de Decíduo
        valorList.add("180,00"); // Exodontia Simples de Permanente
        valorList.add("250,00"); // Exodontia siso inferior erupcionado
        valorList.add("400,00"); // Exodontia siso inferior incluso
        valorList.add("350,00"); // Exodontia siso inferior semi-incluso
        valorList.add("200,00"); // Exodontia siso superior erupcionado
        valorList.add("350,00"); // Exodontia siso superior incluso
        valorList.add("300,00"); // Exodontia siso superior semi-incluso
        valorList.add("575,00"); // Faceta em Cerâmica Pura
        valorList.add("300,00"); // Faceta em Cerômero
        valorList.add("140,00"); // Faceta em Resina Fotopolimerizável
        valorList.add("15,00"); // Fotografia - Unidade
        valorList.add("250,00"); // Frenulectomia Lingual (Frenectomia)
        valorList.add("165,00"); // Frenulectonia Labial (Frenectomia)
        valorList.add("165,00"); // Frenulotomia Labial (Frenotomia)
        valorList.add("165,00"); // Frenulotomia Lingual (Frenotomia)
        valorList.add("180,00"); // Gengivectomia
        valorList.add("220,00"); // Gengivoplastia
        valorList.add("195,00"); // Grade Palatina Fixa
        valorList.add("295,00"); // Grade Palatina Removível
        valorList.add("800,00"); // Guia Cirúrgico para Implante
        valorList.add("280,00"); // Guia Cirúrgico para Prótese Imediata
        valorList.add("150,00"); // Imobilização Dentária em Dentes Decíduos
        valorList.add("150,00"); // Imobilização Dentária em Dentes Permanentes
        valorList.add("200,00"); // Implante Ortodôntico
        valorList.add("250,00"); // Incisão e Drenagem Extra Oral de Abscesso
        valorList.add("200,00"); // Incisão e Drenagem Intra Oral de Abscesso
        valorList.add("50,00"); // Instalação de cicatrizador
        valorList.add("100,00"); // Instalação de conexão de prótese cimentada
        valorList.add("100,00"); // Instalação de conexão de prótese parafusada
        valorList.add("1200,00"); // Instalação de Implante Ósseo Integrado
        valorList.add("1500,00"); // Levantamento de seio
        valorList.add("600,00"); // Levantamento de seio atraumático
        valorList.add("150,00"); // Levantamento Radiográfico
        valorList.add("270,00"); // Mantenedor de espaço fixo
        valorList.add("270,00"); // Mantenedor de espaço removível
        valorList.add("120,00"); // Manutenção de Aparelho Ortodôntico Fixo
        valorList.add("90,00"); // Manutenção de Aparelho Ortodôntico Removível
        valorList.add("275,00"); // Máscara Facial Delaire e Tração Reversa
        valorList.add("150,00"); // Mentoneira
        valorList.add("75,00"); // Modelos Ortodônticos- Par
        valorList.add("85,00"); // Núcleo de Preenchimento
        valorList.add("200,00"); // Núcleo Metálico Fundido
        valorList.add("130,00"); // Pino Pré Fabricado
        valorList.add("200,00"); // Placa de Clareamento
        valorList.add("175,00"); // Placa de Hawley
        valorList.add("200,00"); // Placa de Hawley com torno expansor
        valorList.add("100,00"); // Placa de mordida miorelaxante
        valorList.add("230,00"); // Placa de Mordida Ortodôntica
        valorList.add("250,00"); // Placa Labio-ativa (Lip bumper)
        valorList.add("230,00"); // Plano Inclinado
        valorList.add("70,00"); // Preparo para Núcleo Intrarradicular
        valorList.add("75,00"); // Profilaxia + Polimento Coronário - Limpeza
        valorList.add("250,00"); // Prótese Fixa Adesiva Direta (provisória)
        valorList.add("500,00"); // Prótese Fixa Adesiva em Cerômero (metal free)
        valorList.add("1050,00"); // Prótese Fixa Adesiva Indireta em Metálo Cerâmica  3 elementos
        valorList.add("775,00"); // Prótese Fixa Adesiva Indireta em Metalo-Plástica 3 elementos
        valorList.add("780,00"); // Prótese Parcial Fixa em Metálo Cerâmica
        valorList.add("600,00"); // Prótese Parcial Fixa em Metálo Plástica
        valorList.add("1320,00"); // Prótese Parcial Removível com Encaixes (PPR)
        valorList.add("980,00"); // Prótese Parcial Removível com Grampos Bilateral (PPR)
        valorList.add("2000,00"); // Prótese parcial removível implanto suportada
        valorList.add("560,00"); // Prótese Parcial Removível Provisória (PPR)
        valorList.add("450,00"); // Prótese provisória parcial para implante
        valorList.add("600,00"); // Prótese provisória total para implante
        valorList.add("800,00"); // Prótese Total Imediata (PT)
        valorList.add("1250,00"); // Prótese Total Incolor (PT)
        valorList.add("5000,00"); // Prótese total removível implanto suportada
        valorList.add("8000,00"); // Protocolo inferior
        valorList.add("10000,00"); // Protocolo superior
        valorList.add("70,00"); // Provisório para Faceta
        valorList.add("50,00"); // Provisório para Inlay/Onlay
        valorList.add("50,00"); // Provisório para Restauração Metálica Fundida (RMF)
        valorList.add("80,00"); // Pulpectomia
        valorList.add("100,00"); // Pulpotomia
        valorList.add("100,00"); // Pulpotomia em dente decíduo
        valorList.add("140,00"); // Punção Aspirativa
        valorList.add("295,00"); // Quadri-Hélice
        valorList.add("75,00"); // Radiografia da Mão (Carpal)
        valorList.add("130,00"); // Radiografia de ATM
        valorList.add("15,00"); // Radiografia Interproximal - Bite-Wing
        valorList.add("30,00"); // Radiografia Oclusal
        valorList.add("70,00"); // Radiografia Panorâmica
        valorList.add("70,00"); // Radiografia Panorâmica com Traçado Cefalométrico
        valorList.add("15,00"); // Radiografia Periapical
        valorList.add("70,00"); // Radiografia póstero-anterior
        valorList.add("90,00"); // Raspagem Sub-gengival (RASUB)
        valorList.add("80,00"); // Raspagem Supra-gengival (RAP) - Limpeza
        valorList.add("100,00"); // Recimentação de Trabalhos Protéticos
        valorList.add("200,00"); // Reconstrução de Sulco Gengivo-labial
        valorList.add("170,00"); // Redução Cruenta de Fratura Alvéolo Dentária
        valorList.add("500,00"); // Redução Incruenta de Fratura Alvéolo Dentária
        valorList.add("150,00"); // Redução Simples de Luxação de ATM
        valorList.add("50,00"); // Reembasamento de Coroa Provisória
        valorList.add("150,00"); // Reembasamento de Prótese Total ou Parcial em Consultório
        valorList.add("290,00"); // Reembasamento de Prótese Total ou Parcial em Laboratório
        valorList.add("250,00"); // Reimplante Dentário com Contenção
        valorList.add("40,00"); // Remineralização Dentária
        valorList.add("120,00"); // Remoção de Corpo Estranho Intra-Canal
        valorList.add("40,00"); // Remoção de Material Obturador
        valorList.add("150,00"); // Remoção de Núcleo Intra-Radicular
        valorList.add("150,00"); // Remoção de Trabalho Protético
        valorList.add("600,00"); // Remoção de tumores intra ósseos
        valorList.add("80,00"); // Remoção dos Fatores de Retenção de Placa Bacteriana
        valorList.add("50,00"); // Restauração Atraumática em Dente Decíduo
        valorList.add("50,00"); // Restauração Atraumática em Dente Permanente
        valorList.add("1500,00"); // Restauração cerâmica estética dente anterior
        valorList.add("70,00"); // Restauração de Amálgama - 1 face
        valorList.add("85,00"); // Restauração de Amálgama - 2 faces
        valorList.add("100,00"); // Restauração de Amálgama - 3 faces
        valorList.add("120,00"); // Restauração de Amálgama - 4 faces
        valorList.add("60,00"); // Restauração em Ionômero de Vidro - 1 face
        valorList.add("70,00"); // Restauração em Ionômero de Vidro - 2 faces
        valorList.add("75,00"); // Restauração em Ionômero de Vidro - 3 faces
        valorList.add("80,00"); // Restauração em Ionômero de Vidro - 4 faces
        valorList.add("65,00"); // Restauração em Resina Fotopolimerizável 1 face
        valorList.add("80,00"); // Restauração em Resina Fotopolimerizável 2 faces
        valorList.add("100,00"); // Restauração em Resina Fotopolimerizável 3 faces
        valorList.add("120,00"); // Restauração em Resina Fotopolimerizável 4 faces
        valorList.add("250,00"); // Restauração Inlay
        valorList.add("570,00"); // Restauração Inlay em Cerâmica Pura
        valorList.add("285,00"); // Restauração Metálica Fundida
        valorList.add("250,00"); // Restauração Onlay
        valorList.add("570,00"); // Restauração Onlay em Cerâmica Pura
        valorList.add("60,00"); // Restauração Temporária (Expectante)
        valorList.add("620,00"); // Retratamento Endodôntico Birradicular
        valorList.add("270,00"); // Retratamento Endodôntico Multirradicular
        valorList.add("170,00"); // Retratamento Endodôntico Unirradicular
        valorList.add("195,00"); // Sepultamento Radicular
        valorList.add("200,00"); // Sutura de Ferida
        valorList.add("85,00"); // Teleradiografia com Traçado
        valorList.add("70,00"); // Teleradiografia sem Traçado
        valorList.add("50,00"); // Teste de Fluxo Salivar
        valorList.add("50,00"); // Teste de PH da Saliva
        valorList.add("200,00"); // Tomografia
        valorList.add("30,00"); // Traçado Cefalométrico
        valorList.add("400,00"); // Tracionamento Cirúrgico com Finalidade Ortodôntica
        valorList.add("300,00"); // Tratamento Cirúrgico das Fístulas Buco-nasal
        valorList.add("145,00"); // Tratamento Cirúrgico das Fístulas Buco-sinusal
        valorList.add("165,00"); // Tratamento Cirúrgico de Bridas Constritivas
        valorList.add("180,00"); // Tratamento Cirúrgico de Hiperplasias de Tecidos Moles
        valorList.add("250,00"); // Tratamento Cirúrgico de Hiperplasias de Tecidos Ósseos
        valorList.add("250,00"); // Tratamento Cirúrgico de Tumores Benignos de Tecidos Ósseos
        valorList.add("180,00"); // Tratamento Cirúrgico dos Tumores Benignos de Tecidos Moles
        valorList.add("250,00"); // Tratamento Cirúrgico para Tumores Odontogênicos Benignos
        valorList.add("200,00"); // Tratamento Conservador de Luxação de ATM
        valorList.add("150,00"); // Tratamento de Abscesso Periodontal agudo
        valorList.add("150,00"); // Tratamento de Alveolite
        valorList.add("85,00"); // Tratamento de Fluorose - microabrasão
        valorList.add("300,00"); // Tratamento de Gengivite Necrosante Aguda (GNA)
        valorList.add("300,00"); // Tratamento de Perfuração Endodôntica
        valorList.add("100,00"); // Tratamento de Pericoronarite
        valorList.add("100,00"); // Tratamento Endodôntico Birradicular
        valorList.add("100,00"); // Tratamento Endodôntico de Dente com Rizogênese Incompleta
        valorList.add("185,00"); // Tratamento Endodôntico em Dente Decíduo
        valorList.add("475,00"); // Tratamento Endodôntico Multirradicular
        valorList.add("250,00"); // Tratamento Endodôntico Unirradicular
        valorList.add("120,00"); // Tunelização
        valorList.add("150,00"); // Ulectomia
        valorList.add("150,00"); // Ulotomia
    }

    /**
     * One category per procedure, in the same position as its name, under the same alignment rule
     * as popularValores(). Here, too, the trailing comment gives the procedure each label belongs
     * to.
     */
    private void popularCategorias() {
        categoriaList.add("Periodontia"); // Ajuste Oclusal por Acréscimo
        categoriaList.add("Periodontia"); // Ajuste Oclusal por desgaste
        categoriaList.add("Cirurgia"); // Alveoloplastia
        categoriaList.add("Cirurgia"); // Amputação Radicular com Obturação Retrógrada
        categoriaList.add("Cirurgia"); // Amputação Radicular sem Obturação Retrógrada
        categoriaList.add("Ortodontia"); // Aparelho Extra Bucal
        categoriaList.add("Ortodontia"); // Aparelho Ortodôntico Fixo Metálico
        categoriaList.add("Ortodontia"); // Aparelho Ortodôntico Fixo metálico Parcial
        categoriaList.add("Cirurgia"); // Apicetomia Birradiculares com Obturação Retrógrada
        categoriaList.add("Cirurgia"); // Apicetomia Birradiculares sem Obturação Retrógrada
        categoriaList.add("Cirurgia"); // Apicetomia Multirradiculares com Obturação Retrógrada
        categoriaList.add("Cirurgia"); // Apicetomia Multirradiculares sem Obturação Retrógrada
        categoriaList.add("Cirurgia"); // Apicetomia Unirradiculares com Obturação Retrógrada
        categoriaList.add("Cirurgia"); // Apicetomia Unirradiculares sem Obturação Retrógrada
        categoriaList.add("Prevenção"); // Aplicação de Cariostático
        categoriaList.add("Prevenção"); // Aplicação de Selante de Fóssulas e Fissuras
        categoriaList.add("Prevenção"); // Aplicação Tópica de Flúor
        categoriaList.add("Prevenção"); // Aplicação Tópica de Verniz Fluoretado
        categoriaList.add("Ortodontia"); // Arco Lingual
        categoriaList.add("Prevenção"); // Atividade Educativa em Saúde Bucal
        categoriaList.add("Prevenção"); // Atividade Educativa para Pais e/ou Cuidadores
        categoriaList.add("Prevenção"); // Atividade Educativa para  Pais e/ou Cuidadores de pacientes Especiais
        categoriaList.add("Periodontia"); // Aumento de Coroa Clínica
        categoriaList.add("Cirurgia"); // Aumento de Vestíbulo (Sulcoplastia)
        categoriaList.add("Cirurgia"); // Bichectomia
        categoriaList.add("Ortodontia"); // Bionator de Balters
        categoriaList.add("Cirurgia"); // Biópsia de Boca
        categoriaList.add("Cirurgia"); // Biópsia de Glândula Salivar
        categoriaList.add("Cirurgia"); // Biópsia de Lábio
        categoriaList.add("Cirurgia"); // Biópsia de Língua
        categoriaList.add("Cirurgia"); // Biópsia de Mandíbula
        categoriaList.add("Cirurgia"); // Biópsia de Maxila
        categoriaList.add("Cirurgia"); // Bridectomia
        categoriaList.add("Cirurgia"); // Bridotomia
        categoriaList.add("Endodontia"); // Capeamento Pulpar Direto
        categoriaList.add("Cirurgia"); // Cirurgia com Retalho
        categoriaList.add("Cirurgia"); // Cirurgia para Torus Mandibular Bilateral
        categoriaList.add("Cirurgia"); // Cirurgia para Torus Mandibular Unilateral
        categoriaList.add("Cirurgia"); // Cirurgia para Torus Palatinio
        categoriaList.add("Periodontia"); // Cirurgia Periodontal com Retalho
        categoriaList.add("Dentística"); // Clareamento de Dente Desvitalizado
        categoriaList.add("Dentística"); // Clareamento Dentário Caseiro
        categoriaList.add("Dentística"); // Clareamento em Consultório
        categoriaList.add("Urgência"); // Colagem de Fragmentos Dentários
        categoriaList.add("Outros"); // Condicionamento em Odontologia
        categoriaList.add("Outros"); // Condicionamento em Odontologia para pacientes especiais
        categoriaList.add("Outros"); // Condilectomia alta
        categoriaList.add("Outros"); // Consulta de Auditoria - perícia final
        categoriaList.add("Outros"); // Consulta de Auditoria - perícia inicial
        categoriaList.add("Outros"); // Consulta de Retorno
        categoriaList.add("Outros"); // Consulta Inicial
        categoriaList.add("Outros"); // Consulta odontológica
        categoriaList.add("Urgência"); // Consulta Odontológica de Urgência
        categoriaList.add("Ortodontia"); // Contenção Fixa
        categoriaList.add("Prevenção"); // Controle de Biofilme (Placa Bacteriana)
        categoriaList.add("Urgência"); // Controle de Hemorragia com Aplicação de Agente Hemostático
        categoriaList.add("Urgência"); // Controle de Hemorragia sem Aplicação de Agente Hemostático
        categoriaList.add("Cirurgia"); // Controle Pós-operatório em Odontologia
        categoriaList.add("Prótese"); // Coroa de Acetato
        categoriaList.add("Prótese"); // Coroa de Acetato em Dente Decíduo
        categoriaList.add("Prótese"); // Coroa de Aço
        categoriaList.add("Prótese"); // Coroa de Aço em Dente Decíduo
        categoriaList.add("Prótese"); // Coroa de Policarbonato
        categoriaList.add("Prótese"); // Coroa de Policarbonato em Dente Decíduo
        categoriaList.add("Prótese"); // Coroa Provisória com Pino
        categoriaList.add("Prótese"); // Coroa Provisória sem Pino
        categoriaList.add("Implantodontia"); // Coroa Provisória sobre Implante
        categoriaList.add("Prótese"); // Coroa Total Acrílica Prensada
        categoriaList.add("Prótese"); // Coroa Total em Cerâmica Pura
        categoriaList.add("Prótese"); // Coroa Total em Cerômero
        categoriaList.add("Implantodontia"); // Coroa Total Livre de Metal (metal free) sobre Iimplante
        categoriaList.add("Prótese"); // Coroa Total Metálica
        categoriaList.add("Prótese"); // Coroa Total Metalo Cerâmica
        categoriaList.add("Implantodontia"); // Coroa Total Metalo Cerâmica sobre Implante
        categoriaList.add("Prótese"); // Coroa Total Metalo-Plástica
        categoriaList.add("Periodontia"); // Cunha Proximal
        categoriaList.add("Endodontia"); // Curativo de Demora
        categoriaList.add("Prevenção"); // Dessensibilização Dentária
        categoriaList.add("Testes e exames laboratoriais"); // Diagnóstico Anatomopatológico em Citologia Esfoliativa
        categoriaList.add("Testes e exames laboratoriais"); // Diagnóstico Anatomopatológico em Material de Biópsia
        categoriaList.add("Testes e exames laboratoriais"); // Diagnóstico Anatomopatológico em Peça Cirurgica
        categoriaList.add("Testes e exames laboratoriais"); // Diagnóstico Anatomopatológico em Punção
        categoriaList.add("Testes e exames laboratoriais"); // Diagnóstico por Meio de Enceramento
        categoriaList.add("Ortodontia"); // Disjuntor Palatino (Hirax)
        categoriaList.add("Ortodontia"); // Disjuntor Palatino (Macnamara)
        categoriaList.add("Periodontia"); // Enxerto com Osso Liofilizado
        categoriaList.add("Cirurgia"); // Enxerto Conjuntivo Subepitelial
        categoriaList.add("Implantodontia"); // Enxerto em bloco mandíbula posterior
        categoriaList.add("Periodontia"); // Enxerto Gengival Livre
        categoriaList.add("Periodontia"); // Enxerto Pediculado
        categoriaList.add("Cirurgia"); // Exérese ou Excisão de Cálculo Salivar
        categoriaList.add("Cirurgia"); // Exérese ou Excisão de Cistos Odontológicos
        categoriaList.add("Cirurgia"); // Exérese ou Excisão de Mucocele
        categoriaList.add("Cirurgia"); // Exérese ou Excisão de Rânula
        categoriaList.add("Cirurgia"); // Exodontia canino incluso
        categoriaList.add("Cirurgia"); // Exodontia com Odonto-Secção
        categoriaList.add("Cirurgia"); // Exodontia com Retalho
        categoriaList.add("Cirurgia"); // Exodontia de Dentes Inclusos / Impactados
        categoriaList.add("Cirurgia"); // Exodontia de Dentes Semi-inclusos / impactados
        categoriaList.add("Cirurgia"); // Exodontia de Permanente por Indicação Ortodôntica/protética
        categoriaList.add("Cirurgia"); // Exodontia de Raiz Residual
        categoriaList.add("Cirurgia"); // Exodontia múltipla por doença periodontal por arcada
        categoriaList.add("Cirurgia"); // Exodontia pré-molar com finalidade ortodôntica
        categoriaList.add("Cirurgia"); // Exodontia Simples de Decíduo
        categoriaList.add("Cirurgia"); // Exodontia Simples de Permanente
        categoriaList.add("Cirurgia"); // Exodontia siso inferior erupcionado
        categoriaList.add("Cirurgia"); // Exodontia siso inferior incluso
        categoriaList.add("Cirurgia"); // Exodontia siso inferior semi-incluso
        categoriaList.add("Cirurgia"); // Exodontia siso superior erupcionado
        categoriaList.add("Cirurgia"); // Exodontia siso superior incluso
        categoriaList.add("Cirurgia"); // Exodontia siso superior semi-incluso
        categoriaList.add("Prótese"); // Faceta em Cerâmica Pura
        categoriaList.add("Prótese"); // Faceta em Cerômero
        categoriaList.add("Dentística"); // Faceta em Resina Fotopolimerizável
        categoriaList.add("Radiologia"); // Fotografia - Unidade
        categoriaList.add("Cirurgia"); // Frenulectomia Lingual (Frenectomia)
        categoriaList.add("Cirurgia"); // Frenulectonia Labial (Frenectomia)
        categoriaList.add("Cirurgia"); // Frenulotomia Labial (Frenotomia)
        categoriaList.add("Cirurgia"); // Frenulotomia Lingual (Frenotomia)
        categoriaList.add("Periodontia"); // Gengivectomia
        categoriaList.add("Periodontia"); // Gengivoplastia
        categoriaList.add("Ortodontia"); // Grade Palatina Fixa
        categoriaList.add("Ortodontia"); // Grade Palatina Removível
        categoriaList.add("Implantodontia"); // Guia Cirúrgico para Implante
        categoriaList.add("Prótese"); // Guia Cirúrgico para Prótese Imediata
        categoriaList.add("Urgência"); // Imobilização Dentária em Dentes Decíduos
        categoriaList.add("Urgência"); // Imobilização Dentária em Dentes Permanentes
        categoriaList.add("Implantodontia"); // Implante Ortodôntico
        categoriaList.add("Urgência"); // Incisão e Drenagem Extra Oral de Abscesso
        categoriaList.add("Urgência"); // Incisão e Drenagem Intra Oral de Abscesso
        categoriaList.add("Implantodontia"); // Instalação de cicatrizador
        categoriaList.add("Implantodontia"); // Instalação de conexão de prótese cimentada
        categoriaList.add("Implantodontia"); // Instalação de conexão de prótese parafusada
        categoriaList.add("Implantodontia"); // Instalação de Implante Ósseo Integrado
        categoriaList.add("Implantodontia"); // Levantamento de seio
        categoriaList.add("Implantodontia"); // Levantamento de seio atraumático
        categoriaList.add("Radiologia"); // Levantamento Radiográfico
        categoriaList.add("Prevenção"); // Mantenedor de espaço fixo
        categoriaList.add("Prevenção"); // Mantenedor de espaço removível
        categoriaList.add("Ortodontia"); // Manutenção de Aparelho Ortodôntico Fixo
        categoriaList.add("Ortodontia"); // Manutenção de Aparelho Ortodôntico Removível
        categoriaList.add("Ortodontia"); // Máscara Facial Delaire e Tração Reversa
        categoriaList.add("Ortodontia"); // Mentoneira
        categoriaList.add("Radiologia"); // Modelos Ortodônticos- Par
        categoriaList.add("Dentística"); // Núcleo de Preenchimento
        categoriaList.add("Prótese"); // Núcleo Metálico Fundido
        categoriaList.add("Prótese"); // Pino Pré Fabricado
        categoriaList.add("Dentística"); // Placa de Clareamento
        categoriaList.add("Ortodontia"); // Placa de Hawley
        categoriaList.add("Ortodontia"); // Placa de Hawley com torno expansor
        categoriaList.add("Periodontia"); // Placa de mordida miorelaxante
        categoriaList.add("Ortodontia"); // Placa de Mordida Ortodôntica
        categoriaList.add("Ortodontia"); // Placa Labio-ativa (Lip bumper)
        categoriaList.add("Ortodontia"); // Plano Inclinado
        categoriaList.add("Endodontia"); // Preparo para Núcleo Intrarradicular
        categoriaList.add("Prevenção"); // Profilaxia + Polimento Coronário - Limpeza
        categoriaList.add("Prótese"); // Prótese Fixa Adesiva Direta (provisória)
        categoriaList.add("Prótese"); // Prótese Fixa Adesiva em Cerômero (metal free)
        categoriaList.add("Prótese"); // Prótese Fixa Adesiva Indireta em Metálo Cerâmica  3 elementos
        categoriaList.add("Prótese"); // Prótese Fixa Adesiva Indireta em Metalo-Plástica 3 elementos
        categoriaList.add("Prótese"); // Prótese Parcial Fixa em Metálo Cerâmica
        categoriaList.add("Prótese"); // Prótese Parcial Fixa em Metálo Plástica
        categoriaList.add("Prótese"); // Prótese Parcial Removível com Encaixes (PPR)
        categoriaList.add("Prótese"); // Prótese Parcial Removível com Grampos Bilateral (PPR)
        categoriaList.add("Implantodontia"); // Prótese parcial removível implanto suportada
        categoriaList.add("Prótese"); // Prótese Parcial Removível Provisória (PPR)
        categoriaList.add("Implantodontia"); // Prótese provisória parcial para implante
        categoriaList.add("Implantodontia"); // Prótese provisória total para implante
        categoriaList.add("Prótese"); // Prótese Total Imediata (PT)
        categoriaList.add("Prótese"); // Prótese Total Incolor (PT)
        categoriaList.add("Implantodontia"); // Prótese total removível implanto suportada
        categoriaList.add("Implantodontia"); // Protocolo inferior
        categoriaList.add("Implantodontia"); // Protocolo superior
        categoriaList.add("Prótese"); // Provisório para Faceta
        categoriaList.add("Prótese"); // Provisório para Inlay/Onlay
        categoriaList.add("Prótese"); // Provisório para Restauração Metálica Fundida (RMF)
        categoriaList.add("Endodontia"); // Pulpectomia
        categoriaList.add("Endodontia"); // Pulpotomia
        categoriaList.add("Endodontia"); // Pulpotomia em dente decíduo
        categoriaList.add("Cirurgia"); // Punção Aspirativa
        categoriaList.add("Ortodontia"); // Quadri-Hélice
        categoriaList.add("Radiologia"); // Radiografia da Mão (Carpal)
        categoriaList.add("Radiologia"); // Radiografia de ATM
        categoriaList.add("Radiologia"); // Radiografia Interproximal - Bite-Wing
        categoriaList.add("Radiologia"); // Radiografia Oclusal
        categoriaList.add("Radiologia"); // Radiografia Panorâmica
        categoriaList.add("Radiologia"); // Radiografia Panorâmica com Traçado Cefalométrico
        categoriaList.add("Radiologia"); // Radiografia Periapical
        categoriaList.add("Radiologia"); // Radiografia póstero-anterior
        categoriaList.add("Periodontia"); // Raspagem Sub-gengival (RASUB)
        categoriaList.add("Periodontia"); // Raspagem Supra-gengival (RAP) - Limpeza
        categoriaList.add("Urgência"); // Recimentação de Trabalhos Protéticos
        categoriaList.add("Cirurgia"); // Reconstrução de Sulco Gengivo-labial
        categoriaList.add("Cirurgia"); // Redução Cruenta de Fratura Alvéolo Dentária
        categoriaList.add("Cirurgia"); // Redução Incruenta de Fratura Alvéolo Dentária
        categoriaList.add("Urgência"); // Redução Simples de Luxação de ATM
        categoriaList.add("Prótese"); // Reembasamento de Coroa Provisória
        categoriaList.add("Prótese"); // Reembasamento de Prótese Total ou Parcial em Consultório
        categoriaList.add("Prótese"); // Reembasamento de Prótese Total ou Parcial em Laboratório
        categoriaList.add("Urgência"); // Reimplante Dentário com Contenção
        categoriaList.add("Prevenção"); // Remineralização Dentária
        categoriaList.add("Endodontia"); // Remoção de Corpo Estranho Intra-Canal
        categoriaList.add("Endodontia"); // Remoção de Material Obturador
        categoriaList.add("Endodontia"); // Remoção de Núcleo Intra-Radicular
        categoriaList.add("Endodontia"); // Remoção de Trabalho Protético
        categoriaList.add("Cirurgia"); // Remoção de tumores intra ósseos
        categoriaList.add("Periodontia"); // Remoção dos Fatores de Retenção de Placa Bacteriana
        categoriaList.add("Dentística"); // Restauração Atraumática em Dente Decíduo
        categoriaList.add("Dentística"); // Restauração Atraumática em Dente Permanente
        categoriaList.add("Prótese"); // Restauração cerâmica estética dente anterior
        categoriaList.add("Dentística"); // Restauração de Amálgama - 1 face
        categoriaList.add("Dentística"); // Restauração de Amálgama - 2 faces
        categoriaList.add("Dentística"); // Restauração de Amálgama - 3 faces
        categoriaList.add("Dentística"); // Restauração de Amálgama - 4 faces
        categoriaList.add("Dentística"); // Restauração em Ionômero de Vidro - 1 face
        categoriaList.add("Dentística"); // Restauração em Ionômero de Vidro - 2 faces
        categoriaList.add("Dentística"); // Restauração em Ionômero de Vidro - 3 faces
        categoriaList.add("Dentística"); // Restauração em Ionômero de Vidro - 4 faces
        categoriaList.add("Dentística"); // Restauração em Resina Fotopolimerizável 1 face
        categoriaList.add("Dentística"); // Restauração em Resina Fotopolimerizável 2 faces
        categoriaList.add("Dentística"); // Restauração em Resina Fotopolimerizável 3 faces
        categoriaList.add("Dentística"); // Restauração em Resina Fotopolimerizável 4 faces
        categoriaList.add("Prótese"); // Restauração Inlay
        categoriaList.add("Prótese"); // Restauração Inlay em Cerâmica Pura
        categoriaList.add("Prótese"); // Restauração Metálica Fundida
        categoriaList.add("Prótese"); // Restauração Onlay
        categoriaList.add("Prótese"); // Restauração Onlay em Cerâmica Pura
        categoriaList.add("Dentística"); // Restauração Temporária (Expectante)
        categoriaList.add("Endodontia"); // Retratamento Endodôntico Birradicular
        categoriaList.add("Endodontia"); // Retratamento Endodôntico Multirradicular
        categoriaList.add("Endodontia"); // Retratamento Endodôntico Unirradicular
        categoriaList.add("Cirurgia"); // Sepultamento Radicular
        categoriaList.add("Urgência"); // Sutura de Ferida
        categoriaList.add("Radiologia"); // Teleradiografia com Traçado
        categoriaList.add("Radiologia"); // Teleradiografia sem Traçado
        categoriaList.add("Testes e exames laboratoriais"); // Teste de Fluxo Salivar
        categoriaList.add("Testes e exames laboratoriais"); // Teste de PH da Saliva
        categoriaList.add("Radiologia"); // Tomografia
        categoriaList.add("Radiologia"); // Traçado Cefalométrico
        categoriaList.add("Cirurgia"); // Tracionamento Cirúrgico com Finalidade Ortodôntica
        categoriaList.add("Cirurgia"); // Tratamento Cirúrgico das Fístulas Buco-nasal
        categoriaList.add("Cirurgia"); // Tratamento Cirúrgico das Fístulas Buco-sinusal
        categoriaList.add("Cirurgia"); // Tratamento Cirúrgico de Bridas Constritivas
        categoriaList.add("Cirurgia"); // Tratamento Cirúrgico de Hiperplasias de Tecidos Moles
        categoriaList.add("Cirurgia"); // Tratamento Cirúrgico de Hiperplasias de Tecidos Ósseos
        categoriaList.add("Cirurgia"); // Tratamento Cirúrgico de Tumores Benignos de Tecidos Ósseos
        categoriaList.add("Cirurgia"); // Tratamento Cirúrgico dos Tumores Benignos de Tecidos Moles
        categoriaList.add("Cirurgia"); // Tratamento Cirúrgico para Tumores Odontogênicos Benignos
        categoriaList.add("Cirurgia"); // Tratamento Conservador de Luxação de ATM
        categoriaList.add("Urgência"); // Tratamento de Abscesso Periodontal agudo
        categoriaList.add("Urgência"); // Tratamento de Alveolite
        categoriaList.add("Periodontia"); // Tratamento de Fluorose - microabrasão
        categoriaList.add("Periodontia"); // Tratamento de Gengivite Necrosante Aguda (GNA)
        categoriaList.add("Endodontia"); // Tratamento de Perfuração Endodôntica
        categoriaList.add("Periodontia"); // Tratamento de Pericoronarite
        categoriaList.add("Endodontia"); // Tratamento Endodôntico Birradicular
        categoriaList.add("Endodontia"); // Tratamento Endodôntico de Dente com Rizogênese Incompleta
        categoriaList.add("Endodontia"); // Tratamento Endodôntico em Dente Decíduo
        categoriaList.add("Endodontia"); // Tratamento Endodôntico Multirradicular
        categoriaList.add("Endodontia"); // Tratamento Endodôntico Unirradicular
        categoriaList.add("Periodontia"); // Tunelização
        categoriaList.add("Cirurgia"); // Ulectomia
        categoriaList.add("Cirurgia"); // Ulotomia
    }

    /**
     * Inserts every catalog entry whose name is not yet stored and leaves existing rows untouched.
     * That makes the method safe to run on every startup. A price or category changed here does
     * not update a service that is already saved. Each entry is handled on its own, so one failing
     * entry does not stop the rest.
     */
    public void cadastrar() {
        // Index shared by the three lists; it follows the position of the current name.
        int contador = 0;
        for (String procedimento : procedimentoList) {
            try {
                // A fresh query object per entry, so the equality condition on "nome" never
                // carries over from the previous name.
                JPQL jpql = new JPQL(new ServicoModelo());
                jpql.addParametroIgual("nome", procedimento);
                // Price and category are read before the existence check, so a list shorter than
                // procedimentoList throws here for the unmatched names. The catch below then skips
                // those names.
                String valor = valorList.get(contador);
                String categoria = categoriaList.get(contador);
                // Inserts only when no stored service has exactly this name. If the list ever held
                // the same name twice, only the first occurrence would be inserted, provided the
                // first save has already taken effect.
                if (new Repository(new ServicoModelo()).countTodos(jpql.getCondicaoWhere()) == 0) {
                    ServicoModelo servicoModelo = new ServicoModelo();
                    servicoModelo.setNome(procedimento);
                    // New services start with an empty description, not null.
                    servicoModelo.setDescricao("");
                    // The comma-decimal text is converted here, for example "80,00" becomes the
                    // amount 80.00. If the conversion throws, this entry is skipped and nothing is
                    // saved for it.
                    servicoModelo.setValor(BigDecimais.formatarParaBigDecimal(valor));
                    servicoModelo.setCategoria(categoria);
                    new Repository(servicoModelo).save();
                }
            } catch (Exception e) {
            }
            // The index is advanced outside the try block, so an exception on one entry still
            // moves the index forward. That keeps the following names matched to their own price
            // and category.
            contador++;
        }
    }
}
