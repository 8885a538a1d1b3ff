// Stand-in for the inspection web service that the app calls through api.VistoriaApi and api.ChecklistApi.
// It is the project's own small HTTP server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1, serving the
// data files stubs/data/*.json from the class path. Start: java stubserver.VistoriaServer [port] (default 8089).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in inspection web service: every reply is the RetornoWS envelope, Data as JSON text.
 */
public class VistoriaServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern ID_EMPRESA = Pattern.compile("/api/(Configuracoes|Modalidades|ModalidadesVideoConfig|LocaisAutorizados|KitCamera|Filmagem|CheckList/Empresa)/(-?\\d+)");
    private static final Pattern ID_CHECKLIST = Pattern.compile("/api/CheckList/(-?\\d+)");
    private static final Pattern COMPLETO = Pattern.compile("/api/Vistoria/(-?\\d+)/Completo");
    private static final Pattern PATIO_ESPECIAL = Pattern.compile("/api/PatioAutorizacaoEspecial/([^/]+)");

    private final int portaPedida;
    private HttpServer server;
    private ExecutorService executor;

    // Dados carregados de stubs/data
    private final JsonArray usuarios = carregar("usuarios").getAsJsonArray();
    private final JsonObject configuracoes = carregar("configuracoes").getAsJsonObject();
    private final JsonArray modalidades = carregar("modalidades").getAsJsonArray();
    private final JsonArray videoConfigs = carregar("modalidadesvideoconfig").getAsJsonArray();
    private final JsonObject locais = carregar("locaisautorizados").getAsJsonObject();
    private final JsonArray autorizacoesEspeciais = carregar("autorizacoesespeciais").getAsJsonArray();
    private final JsonArray instituicoes = carregar("instituicoes").getAsJsonArray();
    private final JsonObject kits = carregar("kitcamera").getAsJsonObject();
    private final JsonArray veiculos = carregar("veiculos").getAsJsonArray();
    private final JsonArray checklists = carregar("checklists").getAsJsonArray();
    private final JsonObject checklistsEmpresa = carregar("checklistsempresa").getAsJsonObject();

    // Estado gravado pelo serviço
    private final AtomicInteger proximaConsulta = new AtomicInteger(1000);
    private final AtomicInteger proximaVistoria = new AtomicInteger(1);
    private final Map<Integer, JsonObject> vistorias = new ConcurrentHashMap<>();
    private final Map<Integer, Map<String, byte[]>> arquivos = new ConcurrentHashMap<>();
    private final Set<Integer> completas = ConcurrentHashMap.newKeySet();

    public VistoriaServer(int port) {
        this.portaPedida = port;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        VistoriaServer vistoriaServer = new VistoriaServer(port);
        vistoriaServer.start();
        System.out.println("VistoriaServer em http://127.0.0.1:" + vistoriaServer.getPort() + "/");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", portaPedida), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::tratar);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public Map<Integer, JsonObject> getVistorias() {
        return vistorias;
    }

    public Map<String, byte[]> getArquivos(int id) {
        Map<String, byte[]> lista = arquivos.get(id);
        return lista == null ? new HashMap<String, byte[]>() : lista;
    }

    public boolean isCompleta(int id) {
        return completas.contains(id);
    }

    private void tratar(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String metodo = ex.getRequestMethod();
            byte[] corpo = lerTudo(ex.getRequestBody());
            Matcher m;
            if (metodo.equals("POST") && path.equals("/api/Login")) {
                login(ex, texto(corpo));
            } else if (metodo.equals("POST") && path.equals("/api/ConsultaBin")) {
                consultaBin(ex, texto(corpo));
            } else if (metodo.equals("POST") && path.equals("/api/Vistoria")) {
                JsonObject vistoria = JsonParser.parseString(texto(corpo)).getAsJsonObject();
                int id = proximaVistoria.getAndIncrement();
                vistorias.put(id, vistoria);
                responder(ex, 200, retorno(200, "Vistoria recebida", String.valueOf(id)));
            } else if (metodo.equals("POST") && path.equals("/api/Vistoria/Arquivo")) {
                arquivo(ex, corpo);
            } else if (metodo.equals("POST") && (m = COMPLETO.matcher(path)).matches()) {
                int id = Integer.parseInt(m.group(1));
                if (!vistorias.containsKey(id)) {
                    responder(ex, 404, retorno(404, "Vistoria " + id + " não encontrada", null));
                } else {
                    completas.add(id);
                    responder(ex, 200, retorno(200, "Envio da vistoria concluído", String.valueOf(id)));
                }
            } else if (metodo.equals("GET") && path.equals("/api/Instituicoes")) {
                responder(ex, 200, retorno(200, null, GSON.toJson(instituicoes)));
            } else if (metodo.equals("GET") && (m = PATIO_ESPECIAL.matcher(path)).matches()) {
                patioEspecial(ex, m.group(1));
            } else if (metodo.equals("GET") && (m = ID_EMPRESA.matcher(path)).matches()) {
                porEmpresa(ex, m.group(1), Integer.parseInt(m.group(2)));
            } else if (metodo.equals("GET") && (m = ID_CHECKLIST.matcher(path)).matches()) {
                checklist(ex, Integer.parseInt(m.group(1)));
            } else {
                responder(ex, 404, retorno(404, "Recurso não encontrado: " + metodo + " " + path, null));
            }
        } catch (RuntimeException e) {
            responder(ex, 400, retorno(400, "Requisição inválida: " + e.getMessage(), null));
        } finally {
            ex.close();
        }
    }

    private void login(HttpExchange ex, String json) throws IOException {
        JsonObject pedido = JsonParser.parseString(json).getAsJsonObject();
        String login = texto(pedido, "Login");
        String senha = texto(pedido, "Senha");
        for (JsonElement e : usuarios) {
            JsonObject usuario = e.getAsJsonObject();
            if (texto(usuario, "Login").equals(login) && texto(usuario, "Senha").equals(senha)) {
                JsonObject resposta = usuario.deepCopy();
                resposta.remove("Senha");
                SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date agora = new Date();
                JsonObject dadosAuth = new JsonObject();
                dadosAuth.addProperty("Token", UUID.randomUUID().toString());
                dadosAuth.addProperty("Expires", formato.format(new Date(agora.getTime() + 8 * 3600 * 1000L)));
                dadosAuth.addProperty("ServerDate", formato.format(agora));
                JsonObject r = retorno(200, "Login efetuado", GSON.toJson(resposta));
                r.add("DadosAuth", dadosAuth);
                responder(ex, 200, r);
                return;
            }
        }
        responder(ex, 401, retorno(401, "Usuário ou senha inválidos", null));
    }

    /**
     * Vehicle by plate, chassi or renavam (any given one matching), in the asked UF.
     */
    private void consultaBin(HttpExchange ex, String json) throws IOException {
        JsonObject pedido = JsonParser.parseString(json).getAsJsonObject();
        String placa = normalizar(texto(pedido, "Placa"));
        String chassi = normalizar(texto(pedido, "Chassi"));
        String renavam = normalizar(texto(pedido, "Renavam"));
        String uf = texto(pedido, "VeiculoUF");
        for (JsonElement e : veiculos) {
            JsonObject veiculo = e.getAsJsonObject();
            boolean confere = (!placa.isEmpty() && placa.equals(normalizar(texto(veiculo, "Placa"))))
                    || (!chassi.isEmpty() && chassi.equals(normalizar(texto(veiculo, "Chassi"))))
                    || (!renavam.isEmpty() && renavam.equals(normalizar(texto(veiculo, "Renavam"))));
            if (confere && texto(veiculo, "UF").equalsIgnoreCase(uf)) {
                JsonObject dados = veiculo.getAsJsonObject("Dados").deepCopy();
                dados.addProperty("CodConsultaBIN", proximaConsulta.getAndIncrement());
                dados.addProperty("Chassi", texto(veiculo, "Chassi"));
                dados.addProperty("RENAVAMBIN", texto(veiculo, "Renavam"));
                dados.addProperty("DataHora", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
                dados.addProperty("CodRetornoBIN", 0);
                dados.addProperty("MensagemRetorno", "Consulta realizada com sucesso");
                responder(ex, 200, retorno(200, "Consulta realizada com sucesso", GSON.toJson(dados)));
                return;
            }
        }
        JsonObject nenhum = new JsonObject();
        nenhum.addProperty("CodConsultaBIN", 0);
        nenhum.addProperty("MensagemRetorno", "Veículo não encontrado");
        responder(ex, 200, retorno(200, "Veículo não encontrado", GSON.toJson(nenhum)));
    }

    /**
     * Multipart upload of one file of an inspection; the MD5 of the "file" part must match "hash".
     */
    private void arquivo(HttpExchange ex, byte[] corpo) throws IOException {
        String tipo = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher mb = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(tipo == null ? "" : tipo);
        if (!mb.find()) {
            responder(ex, 400, retorno(400, "Corpo multipart/form-data esperado", null));
            return;
        }
        Map<String, String> campos = new HashMap<>();
        Map<String, String> nomesArquivo = new HashMap<>();
        Map<String, byte[]> conteudos = new HashMap<>();
        lerMultipart(corpo, mb.group(1), campos, nomesArquivo, conteudos);

        String idTexto = campos.get("idVistoria");
        Integer id = idTexto != null && idTexto.trim().matches("\\d+") ? Integer.valueOf(idTexto.trim()) : null;
        if (id == null || !vistorias.containsKey(id)) {
            responder(ex, 400, retorno(400, "Vistoria " + idTexto + " não encontrada", null));
            return;
        }
        byte[] bytes = conteudos.get("file");
        if (bytes != null && !md5(bytes).equalsIgnoreCase(String.valueOf(campos.get("hash")))) {
            responder(ex, 400, retorno(400, "Hash do arquivo " + nomesArquivo.get("file") + " não confere", null));
            return;
        }
        Map<String, byte[]> daVistoria = arquivos.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
        for (Map.Entry<String, byte[]> parte : conteudos.entrySet()) {
            daVistoria.put(nomesArquivo.get(parte.getKey()), parte.getValue());
        }
        responder(ex, 200, retorno(200, "Arquivo recebido", String.valueOf(id)));
    }

    private void porEmpresa(HttpExchange ex, String recurso, int codigoEmpresa) throws IOException {
        JsonObject empresa = buscarEmpresa(codigoEmpresa);
        String chave = String.valueOf(codigoEmpresa);
        if (empresa == null) {
            int cod = recurso.startsWith("CheckList") ? 200 : 404;
            responder(ex, cod, retorno(404, "Empresa " + codigoEmpresa + " não encontrada", null));
            return;
        }
        switch (recurso) {
            case "Configuracoes":
                if (configuracoes.has(chave)) {
                    responder(ex, 200, retorno(200, null, GSON.toJson(configuracoes.get(chave))));
                } else {
                    responder(ex, 404, retorno(404, "Empresa " + codigoEmpresa + " sem configurações", null));
                }
                break;
            case "Modalidades":
                responder(ex, 200, retorno(200, null, GSON.toJson(modalidades)));
                break;
            case "ModalidadesVideoConfig":
                responder(ex, 200, retorno(200, null, GSON.toJson(videoConfigs)));
                break;
            case "LocaisAutorizados":
                responder(ex, 200, retorno(200, null, GSON.toJson(listaDe(locais, chave))));
                break;
            case "KitCamera":
                responder(ex, 200, retorno(200, null, GSON.toJson(listaDe(kits, chave))));
                break;
            case "Filmagem":
                responder(ex, 200, retorno(200, null, String.valueOf(empresa.get("Filmando").getAsBoolean())));
                break;
            default:
                JsonArray propria = listaDe(checklistsEmpresa, chave);
                if (propria.size() == 0) {
                    responder(ex, 200, retorno(404, "Empresa sem checklist própria", null));
                } else {
                    responder(ex, 200, retorno(200, null, GSON.toJson(propria)));
                }
        }
    }

    private void checklist(HttpExchange ex, int codigo) throws IOException {
        JsonArray achadas = new JsonArray();
        for (JsonElement e : checklists) {
            if (e.getAsJsonObject().get("Codigo").getAsInt() == codigo) {
                achadas.add(e);
            }
        }
        if (achadas.size() == 0) {
            responder(ex, 200, retorno(404, "Checklist " + codigo + " não encontrada", null));
        } else {
            responder(ex, 200, retorno(200, null, GSON.toJson(achadas)));
        }
    }

    /**
     * Special yard authorisation of a plate: the yard (any company) named in autorizacoesespeciais.
     */
    private void patioEspecial(HttpExchange ex, String placa) throws IOException {
        for (JsonElement e : autorizacoesEspeciais) {
            JsonObject autorizacao = e.getAsJsonObject();
            if (normalizar(texto(autorizacao, "Placa")).equals(normalizar(placa))) {
                int codigoLocal = autorizacao.get("CodigoLocal").getAsInt();
                for (Map.Entry<String, JsonElement> empresa : locais.entrySet()) {
                    for (JsonElement local : empresa.getValue().getAsJsonArray()) {
                        if (local.getAsJsonObject().get("codigo").getAsInt() == codigoLocal) {
                            responder(ex, 200, retorno(200, null, GSON.toJson(local)));
                            return;
                        }
                    }
                }
            }
        }
        responder(ex, 404, retorno(404, "Veículo sem autorização especial de pátio", null));
    }

    private JsonObject buscarEmpresa(int codigoEmpresa) {
        for (JsonElement u : usuarios) {
            for (JsonElement e : u.getAsJsonObject().getAsJsonArray("UsuarioEmpresas")) {
                if (e.getAsJsonObject().get("CodigoEmpresa").getAsInt() == codigoEmpresa) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonArray listaDe(JsonObject porEmpresa, String chave) {
        return porEmpresa.has(chave) ? porEmpresa.getAsJsonArray(chave) : new JsonArray();
    }

    private static JsonObject retorno(int codRetorno, String mensagem, String data) {
        JsonObject r = new JsonObject();
        r.addProperty("CodRetorno", codRetorno);
        r.addProperty("MensagemRetorno", mensagem);
        r.addProperty("Data", data);
        return r;
    }

    private static void responder(HttpExchange ex, int status, JsonObject corpo) throws IOException {
        byte[] bytes = GSON.toJson(corpo).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * Splits a multipart/form-data body at the boundary; text parts go to campos, file parts
     * (those with a filename) to conteudos and nomesArquivo, keyed by part name.
     */
    private static void lerMultipart(byte[] corpo, String boundary, Map<String, String> campos,
                                     Map<String, String> nomesArquivo, Map<String, byte[]> conteudos) {
        byte[] delimitador = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] fimCabecalho = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(corpo, delimitador, 0);
        while (pos >= 0) {
            int inicio = pos + delimitador.length;
            if (inicio + 1 < corpo.length && corpo[inicio] == '-' && corpo[inicio + 1] == '-') {
                break;
            }
            inicio += 2; // CRLF após o delimitador
            int proximo = indexOf(corpo, delimitador, inicio);
            if (proximo < 0) {
                break;
            }
            int fimCab = indexOf(corpo, fimCabecalho, inicio);
            String cabecalhos = new String(corpo, inicio, fimCab - inicio, StandardCharsets.UTF_8);
            int inicioDados = fimCab + fimCabecalho.length;
            byte[] dados = new byte[Math.max(0, proximo - 2 - inicioDados)];
            System.arraycopy(corpo, inicioDados, dados, 0, dados.length);

            Matcher nome = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(cabecalhos);
            Matcher arquivo = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(cabecalhos);
            if (nome.find()) {
                if (arquivo.find()) {
                    nomesArquivo.put(nome.group(1), arquivo.group(1));
                    conteudos.put(nome.group(1), dados);
                } else {
                    campos.put(nome.group(1), new String(dados, StandardCharsets.UTF_8));
                }
            }
            pos = proximo;
        }
    }

    private static int indexOf(byte[] dados, byte[] alvo, int de) {
        for (int i = de; i <= dados.length - alvo.length; i++) {
            int j = 0;
            while (j < alvo.length && dados[i + j] == alvo[j]) {
                j++;
            }
            if (j == alvo.length) {
                return i;
            }
        }
        return -1;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String normalizar(String valor) {
        return valor.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
    }

    private static String texto(JsonObject objeto, String chave) {
        JsonElement e = objeto.get(chave);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String texto(byte[] corpo) {
        return new String(corpo, StandardCharsets.UTF_8);
    }

    private static byte[] lerTudo(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonElement carregar(String nome) {
        InputStream in = VistoriaServer.class.getClassLoader().getResourceAsStream("stubs/data/" + nome + ".json");
        if (in == null) {
            throw new IllegalStateException("stubs/data/" + nome + ".json não está no class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
