// Stands in for the app's servers, which can't be reached here: the main REST API
// (api.guestportal.example, https), the Elasticsearch host (search.guestportal.example/elastic,
// https) and the image CDN (media-bucket.example, http), for the calls of the start-up and the
// login. It listens on this machine, port 443 (https, key store stubs/server/server.p12) and port
// 80 (http); the JVM that runs the app reaches it through -Djdk.net.hosts.file=stubs/server/hosts
// and trusts it through -Djavax.net.ssl.trustStore=stubs/server/server.p12. Its data (one resort,
// its guests and their stays) is read from stubs/server/resort.json; what the calls create is
// kept in memory until stop(). Every date of the data moves by the days from the data's "today" to
// the day the server starts, so the stays and calendars keep their place around today.
package smart.resortuno.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServerReplacement {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    /** The establishment's keys that belong to its CMS data and not to its search document. */
    private static final List<String> NOT_IN_SEARCH = Arrays.asList("template", "strings", "enabledModules", "modulesData",
            "overlays", "allowedCurrencies", "travelsWith", "weather", "frontpage", "stepper", "autologinTemplate");
    /** The user-sync lists that a stay holds. */
    private static final List<String> STAY_LISTS = Arrays.asList("bookings", "orders", "requests", "alerts", "externalBookings");

    private static HttpsServer https;
    private static HttpServer http;
    private static ExecutorService executor;
    private static JsonNode resort;
    private static ObjectNode establishment;
    /**
     * Each establishment's data by id, in the shape of the file's top level: Resort Uno's is the
     * top level itself, the others' are the entries of its "moreEstablishments".
     */
    private static final Map<String, JsonNode> resorts = new LinkedHashMap<String, JsonNode>();
    /** The users (visitors and logged guests) by user key. */
    private static final Map<String, ObjectNode> users = new HashMap<String, ObjectNode>();
    /** The guests' stays by cliId, each with its user-sync lists. */
    private static final Map<Integer, ObjectNode> stays = new LinkedHashMap<Integer, ObjectNode>();
    /** Chat: the session tokens (token -> endpoint), the guests' names by endpoint and every message sent. */
    private static final Map<String, String> chatTokens = new HashMap<String, String>();
    private static final Map<String, String> chatNames = new HashMap<String, String>();
    /** The establishment each session token was given for (token -> establishment id). */
    private static final Map<String, String> chatEstablishments = new HashMap<String, String>();
    private static final List<ObjectNode> chatMessages = new ArrayList<ObjectNode>();
    /** My events: the events each user (uid) linked, their attendance (uid/event -> status), survey answers (uid/survey) and questions to speakers. */
    private static final Map<String, List<Integer>> eventLinks = new HashMap<String, List<Integer>>();
    private static final Map<String, Integer> eventAttendance = new LinkedHashMap<String, Integer>();
    private static final Map<String, ObjectNode> surveyAnswers = new HashMap<String, ObjectNode>();
    private static final ArrayNode speakerQuestions = MAPPER.createArrayNode();
    private static final Map<String, byte[]> pngs = new ConcurrentHashMap<String, byte[]>();
    /** The users' uploaded photos by image id. */
    private static final Map<String, byte[]> photos = new ConcurrentHashMap<String, byte[]>();
    private static int last_uid;
    /** A date of the data (yyyy-MM-dd, also the date part of a time stamp). */
    private static final Pattern DATE = Pattern.compile("(?<![0-9])[0-9]{4}-(0[1-9]|1[0-2])-(0[1-9]|[12][0-9]|3[01])(?![0-9])");
    /** The days that the data's dates move by: from the data's own "today" to the day the server starts. */
    private static long shift;

    /** Reads basedir/stubs/server/resort.json and listens on 443 (https) and 80 (http). */
    public static synchronized void start(String basedir) throws Exception {
        if (https != null) {
            return;
        }
        File dir = new File(basedir, "stubs/server");
        String texto = new String(Files.readAllBytes(new File(dir, "resort.json").toPath()), StandardCharsets.UTF_8);
        shift = ChronoUnit.DAYS.between(LocalDate.parse(MAPPER.readTree(texto).path("today").asText()), LocalDate.now());
        Matcher fecha = DATE.matcher(texto);
        StringBuffer movido = new StringBuffer();
        while (fecha.find()) {
            fecha.appendReplacement(movido, moved(fecha.group()));
        }
        fecha.appendTail(movido);
        resort = MAPPER.readTree(movido.toString());
        establishment = (ObjectNode) resort.path("establishment");
        resorts.put(establishment.path("id").asText(), resort);
        for (JsonNode otro : resort.path("moreEstablishments")) {
            resorts.put(otro.path("establishment").path("id").asText(), otro);
        }
        last_uid = 1000;
        for (JsonNode datos : resorts.values()) {
            int id_establishment = datos.path("establishment").path("id").asInt();
            for (JsonNode g : datos.path("guests")) {
                ObjectNode stay = (ObjectNode) g.deepCopy();
                stay.put("establishment", id_establishment);
                for (String lista : STAY_LISTS) {
                    ArrayNode arr = stay.has(lista) ? (ArrayNode) stay.get(lista) : stay.putArray(lista);
                    for (JsonNode e : arr) {
                        ObjectNode entrada = (ObjectNode) e;
                        entrada.put("establishment", id_establishment);
                        entrada.put("stay", stay.path("cliId").asInt());
                        entrada.put("cliId", stay.path("cliId").asInt());
                        entrada.put("roomNumber", stay.path("room").asText());
                        entrada.put("name", fullName(stay));
                    }
                }
                stays.put(stay.path("cliId").asInt(), stay);
            }
        }

        char[] password = "changeit".toCharArray();
        KeyStore keystore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(new File(dir, "server.p12"));
        try {
            keystore.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keystore, password);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Robolectric puts Conscrypt first among the JVM's providers, and the JDK's own TLS server
        // can't set up its curves through it: set them up now, once, without it.
        Provider conscrypt = Security.getProvider("Conscrypt");
        int position = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
        Security.removeProvider("Conscrypt");
        try {
            ssl.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, position);
            }
        }

        InetAddress local = InetAddress.getLoopbackAddress();
        executor = Executors.newCachedThreadPool();
        https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http = HttpServer.create(new InetSocketAddress(local, 80), 0);
        for (HttpServer server : new HttpServer[]{https, http}) {
            server.createContext("/", ServerReplacement::handle);
            server.setExecutor(executor);
            server.start();
        }
    }

    /** A date of the data (yyyy-MM-dd) as the server holds it: moved by the days from the data's "today" to the day it started. */
    public static String moved(String date) {
        return LocalDate.parse(date).plusDays(shift).toString();
    }

    /** Stops listening and forgets what the calls created. */
    public static synchronized void stop() {
        if (https == null) {
            return;
        }
        https.stop(0);
        http.stop(0);
        executor.shutdownNow();
        https = null;
        http = null;
        users.clear();
        stays.clear();
        resorts.clear();
        participants.clear();
        photos.clear();
        chatTokens.clear();
        chatNames.clear();
        chatEstablishments.clear();
        chatMessages.clear();
        eventLinks.clear();
        eventAttendance.clear();
        surveyAnswers.clear();
        speakerQuestions.removeAll();
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : ".");
        System.out.println("Server replacement listening on ports 443 (https) and 80 (http); data "
                + new File(args.length > 0 ? args[0] : ".", "stubs/server/resort.json").getPath());
    }

    // ------------------------------------------------------------------ routing

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = read(exchange.getRequestBody());
            if (path.startsWith("/v1/images/get/")) {
                // /v1/images/get/{id}/{size}
                String[] partes = path.split("/");
                byte[] png = partes.length == 6 && apiKeyOk(query) ? png(partes[4], partes[5]) : null;
                byte[] pdf = partes.length == 6 && apiKeyOk(query) ? eventDocument(partes[4]) : null;
                if (pdf != null) {
                    send(exchange, 200, "application/pdf", pdf);
                } else if (png != null) {
                    send(exchange, 200, "image/png", png);
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", bytes(error("IMAGE_NOT_FOUND")));
                }
            } else if (path.startsWith("/hpp/")) {
                // the hosted payment page of the check-in's payment
                exchange.getResponseHeaders().set("Location", hostedPayment(new String(body, "UTF-8")));
                send(exchange, 302, "text/plain", bytes("redirect"));
            } else if (path.startsWith("/v1/")) {
                send(exchange, 200, "application/json; charset=utf-8", bytes(api(path.substring(3), query, cuerpo(exchange, body))));
            } else if (path.startsWith("/ext-api/")) {
                JsonNode chat = chatHost(path, query, json(body));
                send(exchange, chat != null ? 200 : 404, "application/json; charset=utf-8", bytes(chat != null ? chat : error("NOT_FOUND")));
            } else if (path.startsWith("/elastic/")) {
                send(exchange, 200, "application/json; charset=utf-8", bytes(search(path, query, json(body))));
            } else {
                // Image CDN: /{id}/{id} (full size) and /{id}/{id}_appthumb.
                String[] partes = path.split("/");
                byte[] png = null;
                if (partes.length == 3 && partes[2].startsWith(partes[1])) {
                    String resto = partes[2].substring(partes[1].length());
                    png = resto.isEmpty() ? png(partes[1], "original") : resto.startsWith("_") ? png(partes[1], resto.substring(1)) : null;
                }
                if (png != null) {
                    send(exchange, 200, "image/png", png);
                } else {
                    send(exchange, 404, "text/plain", bytes("not found"));
                }
            }
        } catch (Exception e) {
            try {
                send(exchange, 200, "application/json; charset=utf-8", bytes(error("SERVER_ERROR")));
            } catch (Exception e2) {
                exchange.close();
            }
        }
    }

    /** The main API (/v1{path}); every reply is {success, data} or {success:false, errors:[key]}. */
    private static synchronized JsonNode api(String path, Map<String, String> q, JsonNode body) {
        if (!apiKeyOk(q)) {
            return error("INVALID_API_KEY");
        }
        if (path.equals("/users/visitor/create")) {
            return ok(newUser(q, body));
        } else if (path.equals("/users/loginclient") || path.equals("/users/autologin") || path.equals("/users/autologin-password")) {
            return login(path, q, body);
        } else if (path.equals("/users/deep-linking-login")) {
            return deepLinkingLogin(q, body);
        } else if (path.equals("/users/get")) {
            return usersGet(q);
        } else if (path.equals("/users/menu")) {
            return establishmentOk(q.get("establishment")) ? ok(menu(q.get("establishment")).addAll(eventMenu(users.containsKey(q.get("userkey"))
                    ? users.get(q.get("userkey")).path("uid").asText() : ""))) : error("ESTABLISHMENT_NOT_FOUND");
        } else if (path.equals("/users/update")) {
            return usersUpdate(q, body);
        } else if (path.equals("/users/logoutclient")) {
            return logout(q);
        } else if (path.equals("/users/setphoto")) {
            return setPhoto(q, body);
        } else if (path.equals("/users/linksocialnetwork") || path.equals("/users/unlinksocialnetwork")) {
            return socialNetwork(path.equals("/users/linksocialnetwork"), q, body);
        } else if (path.equals("/establishments/get")) {
            return establishmentOk(q.get("establishment")) ? ok(datos(q.get("establishment")).path("establishment")) : error("ESTABLISHMENT_NOT_FOUND");
        } else if (path.startsWith("/establishments/read/")) {
            String id = path.substring("/establishments/read/".length());
            return establishmentOk(id) ? ok(datos(id).path("establishment")) : error("ESTABLISHMENT_NOT_FOUND");
        } else if (path.equals("/establishments/frontpage")) {
            return establishmentOk(q.get("establishment")) ? ok(datos(q.get("establishment")).path("frontpage")) : error("ESTABLISHMENT_NOT_FOUND");
        } else if (path.equals("/establishments/opening-hours")) {
            return establishmentOk(q.get("establishment")) ? ok(openingHours(q.get("establishment"), body.path("date").asText(""))) : error("ESTABLISHMENT_NOT_FOUND");
        } else if (path.equals("/check-in/get-first-step")) {
            return checkinFirstStep(q);
        } else if (path.equals("/check-in/save-step")) {
            return checkinSaveStep(q, body);
        } else if (path.equals("/images/getimages")) {
            return getImages(body);
        } else if (path.equals("/users/respoke-token")) {
            return respokeToken(q);
        } else if (path.equals("/chat/filtered-staff")) {
            return establishmentOk(q.get("establishment")) ? ok(datos(q.get("establishment")).path("chatStaff")) : error("ESTABLISHMENT_NOT_FOUND");
        } else if (path.equals("/chat/available-staff")) {
            return establishmentOk(q.get("establishment")) ? ok(availableStaff(datos(q.get("establishment")))) : error("ESTABLISHMENT_NOT_FOUND");
        } else if (path.equals("/congresses/")) {
            return establishmentOk(q.get("establishment")) ? ok(congressList(datos(q.get("establishment")))) : error("ESTABLISHMENT_NOT_FOUND");
        } else if (path.equals("/users/linkcongress") || path.equals("/users/delete-menu-item")
                || path.startsWith("/myevents/") || path.equals("/congresses/attendants")
                || (path.equals("/survey/responses") && !body.has("itemType"))) {
            return myEvents(path, q, body);
        } else if (path.equals("/custom/gpr/tickets")) {
            return tickets(body);
        } else if (path.equals("/orders/create")) {
            return createOrder(q, body);
        } else if (path.equals("/leads/fields")) {
            // the request or information form of the service ("leadFields" of the data, by service id)
            JsonNode campos = resort.path("leadFields").path(body.path("service").asText());
            return campos.isMissingNode() ? error("SERVICE_NOT_FOUND") : ok(campos);
        } else if (path.equals("/leads/create")) {
            return createLead(q, body);
        } else if (path.equals("/survey/responses")) {
            return surveyResponses(q, body);
        } else if (path.equals("/images/upload")) {
            return uploadImage(q, body);
        } else if (path.equals("/bookings/fields")) {
            return bookingFields(q, body);
        } else if (path.equals("/bookings/ondemand/turns") || path.equals("/bookings/letsplay/turns")) {
            return turns(body, path.contains("letsplay"));
        } else if (path.equals("/bookings/create") || path.equals("/bookings/letsplay/create")) {
            return bookingsCreate(q, body, path.contains("letsplay"));
        } else if (path.equals("/bookings/cancel")) {
            return bookingsCancel(q, body);
        } else if (path.equals("/bookings/ondemand/acceptproposal") || path.equals("/bookings/newondemand/acceptproposal")) {
            return acceptProposal(q, body);
        } else if (path.equals("/services/turns")) {
            return serviceTurns(body);
        } else if (path.equals("/custom/gpr/wtdn-shows")) {
            return establishmentOk(q.get("establishment")) ? wtdnShows(datos(q.get("establishment")), body) : error("ESTABLISHMENT_NOT_FOUND");
        } else if (path.startsWith("/illbethere/")) {
            return illBeThere(path.substring("/illbethere/".length()), q, body);
        } else if (path.equals("/campaigns/getactive")) {
            return campaignsActive(q);
        }
        return error("UNKNOWN_ENDPOINT");
    }

    // ------------------------------------------------------------------ users and logins

    /** A new visitor: its uid, user key and device key, and the device's country and language. */
    private static ObjectNode newUser(Map<String, String> q, JsonNode body) {
        ObjectNode user = MAPPER.createObjectNode();
        user.put("uid", ++last_uid);
        user.put("userKey", UUID.randomUUID().toString().replace("-", ""));
        user.put("deviceKey", UUID.randomUUID().toString().replace("-", ""));
        user.put("name", "");
        user.put("country", body.path("country").asText("ES"));
        user.put("language", body.path("language").asText("en"));
        user.putObject("credentials");
        user.putArray("socialNetworks");
        ObjectNode establecimientos = user.putObject("establishments");
        if (establishmentOk(q.get("establishment"))) {
            establecimientos.putObject(q.get("establishment").trim()).put("userType", "VISITOR");
        }
        users.put(user.path("userKey").asText(), user);
        return user;
    }

    // ------------------------------------------------------------------ account: log out, photo, social networks

    /** The device's user is a visitor of the establishment again: its stay there is forgotten. */
    private static JsonNode logout(Map<String, String> q) {
        ObjectNode user = users.get(q.get("userkey"));
        if (user == null) {
            return error("USER_NOT_FOUND");
        }
        if (!establishmentOk(q.get("establishment"))) {
            return error("ESTABLISHMENT_NOT_FOUND");
        }
        user.put("name", "");
        ((ObjectNode) user.path("establishments")).putObject(q.get("establishment").trim()).put("userType", "VISITOR");
        return ok(user);
    }

    /** The JPEG of the multipart part "photos" is kept as a new image (served by png()) and becomes the user's photo. */
    private static JsonNode setPhoto(Map<String, String> q, JsonNode body) {
        JsonNode subida = uploadImage(q, body);
        if (!subida.path("success").asBoolean()) {
            return subida;
        }
        ObjectNode user = users.get(q.get("userkey"));
        user.put("photo", subida.path("data").path("id").asInt());
        return ok(user);
    }

    /** Links {socialNetwork, socialId, socialNetworkData} to the user (in place of the same network) or unlinks {socialNetwork}. */
    private static JsonNode socialNetwork(boolean link, Map<String, String> q, JsonNode body) {
        ObjectNode user = users.get(q.get("userkey"));
        if (user == null) {
            return error("USER_NOT_FOUND");
        }
        int red = body.path("socialNetwork").asInt(-1);
        ArrayNode redes = (ArrayNode) user.path("socialNetworks");
        boolean estaba = false;
        for (int i = redes.size() - 1; i >= 0; i--) {
            if (redes.get(i).path("socialNetwork").asInt() == red) {
                redes.remove(i);
                estaba = true;
            }
        }
        if (link) {
            if (red < 1 || !body.hasNonNull("socialId")) {
                return error("SOCIAL_NETWORK_DATA_MISSING");
            }
            ObjectNode nueva = redes.addObject();
            nueva.put("socialNetwork", red);
            nueva.put("socialId", body.path("socialId").asText());
            nueva.set("socialNetworkData", body.path("socialNetworkData"));
        } else if (!estaba) {
            return error("SOCIAL_NETWORK_NOT_LINKED");
        }
        return ok(user);
    }

    /**
     * The parts of a multipart/form-data request as {name: text, or base64 for a file part};
     * any other body as its JSON.
     */
    private static JsonNode cuerpo(HttpExchange exchange, byte[] body) throws Exception {
        String tipo = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!tipo.startsWith("multipart/form-data") || !tipo.contains("boundary=")) {
            return json(body);
        }
        byte[] separador = ("--" + tipo.substring(tipo.indexOf("boundary=") + 9).replace("\"", "").trim()).getBytes("ISO-8859-1");
        ObjectNode partes = MAPPER.createObjectNode();
        int inicio = indexOf(body, separador, 0);
        while (inicio >= 0) {
            int cabecera = inicio + separador.length + 2;
            int fin = indexOf(body, separador, cabecera);
            int datos = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), cabecera);
            if (fin < 0 || datos < 0 || datos > fin) {
                break;
            }
            String cabeceras = new String(body, cabecera, datos - cabecera, "UTF-8");
            int nombre = cabeceras.indexOf("name=\"");
            if (nombre >= 0) {
                String clave = cabeceras.substring(nombre + 6, cabeceras.indexOf('"', nombre + 6));
                byte[] valor = Arrays.copyOfRange(body, datos + 4, fin - 2);
                partes.put(clave, cabeceras.contains("filename=") ? Base64.getEncoder().encodeToString(valor) : new String(valor, "UTF-8"));
            }
            inicio = fin;
        }
        return partes;
    }

    private static int indexOf(byte[] datos, byte[] buscado, int desde) {
        for (int i = desde; i <= datos.length - buscado.length; i++) {
            int j = 0;
            while (j < buscado.length && datos[i + j] == buscado[j]) {
                j++;
            }
            if (j == buscado.length) {
                return i;
            }
        }
        return -1;
    }

    /**
     * loginclient: room and md5 of the stay's password; autologin: room, surname within
     * completeName and the stay's dates; autologin-password: as autologin plus the password. The
     * caller's user (userkey) becomes the stay's guest (a new user when the key is unknown).
     */
    private static JsonNode login(String path, Map<String, String> q, JsonNode body) {
        if (!establishmentOk(q.get("establishment"))) {
            return error("ESTABLISHMENT_NOT_FOUND");
        }
        ObjectNode guest = null;
        for (ObjectNode stay : stays.values()) {
            if (!stay.path("room").asText().equalsIgnoreCase(body.path("room").asText("").trim())
                    || !stay.path("establishment").asText().equals(q.get("establishment").trim())) {
                continue;
            }
            boolean valido;
            if (path.equals("/users/loginclient")) {
                valido = md5(stay.path("password").asText()).equalsIgnoreCase(body.path("passwordHash").asText());
            } else {
                valido = nameMatches(body.path("completeName").asText(""), stay.path("surname").asText())
                        && sameDate(body.path("checkIn").asText(""), stay.path("checkIn").asText())
                        && sameDate(body.path("checkOut").asText(""), stay.path("checkOut").asText())
                        && (!path.equals("/users/autologin-password") || stay.path("password").asText().equals(body.path("password").asText()));
            }
            if (valido) {
                guest = stay;
            }
        }
        if (guest == null) {
            return error("LOGIN_WRONG");
        }
        ObjectNode user = users.get(q.get("userkey"));
        if (user == null) {
            user = newUser(q, body);
        }
        user.put("name", fullName(guest));
        user.put("country", guest.path("country").asText());
        if (user.path("socialNetworks").size() == 0 && guest.has("socialNetworks")) {
            user.set("socialNetworks", guest.path("socialNetworks").deepCopy());
        }
        if (body.hasNonNull("birthdate")) {
            user.put("birthdate", body.path("birthdate").asText());
        }
        if (body.hasNonNull("gender")) {
            user.put("gender", body.path("gender").asInt());
        }
        ObjectNode estancia = ((ObjectNode) user.path("establishments")).putObject(q.get("establishment").trim());
        estancia.put("userType", "CLIENT");
        estancia.put("cliId", guest.path("cliId").asInt());
        estancia.put("room", guest.path("room").asText());
        estancia.put("checkIn", guest.path("checkIn").asText());
        estancia.put("checkOut", guest.path("checkOut").asText());
        estancia.put("roomAssigned", true);
        estancia.put("roomChanged", false);
        if (body.hasNonNull("travelsWith")) {
            estancia.put("travelsWith", body.path("travelsWith").asInt());
        }
        return ok(user);
    }

    // ------------------------------------------------------------------ pushes, geo alerts, beacons, links

    /**
     * deep-linking-login: the stay whose "linkId" the guest's link carries; its guest logs in as
     * with the stay's room and password.
     */
    private static JsonNode deepLinkingLogin(Map<String, String> q, JsonNode body) {
        for (ObjectNode stay : stays.values()) {
            if (stay.has("linkId") && stay.path("linkId").asInt() == body.path("linkId").asInt(-1)) {
                ObjectNode datos = MAPPER.createObjectNode();
                datos.put("room", stay.path("room").asText());
                datos.put("passwordHash", md5(stay.path("password").asText()));
                return login("/users/loginclient", q, datos);
            }
        }
        return error("LOGIN_WRONG");
    }

    /** The user's own data: its establishments and, for each stay it is the guest of, the stay's lists. */
    private static JsonNode usersGet(Map<String, String> q) {
        ObjectNode user = users.get(q.get("userkey"));
        if (user == null) {
            return error("USER_NOT_FOUND");
        }
        ObjectNode data = MAPPER.createObjectNode();
        data.put("uid", user.path("uid").asInt()).put("name", user.path("name").asText());
        data.set("establishments", user.path("establishments").deepCopy());
        for (String lista : STAY_LISTS) {
            ArrayNode arr = MAPPER.createArrayNode();
            for (JsonNode e : user.path("establishments")) {
                ObjectNode stay = stays.get(e.path("cliId").asInt(-1));
                if ("CLIENT".equals(e.path("userType").asText()) && stay != null) {
                    arr.addAll((ArrayNode) stay.path(lista).deepCopy());
                }
            }
            if ("orders".equals(lista)) {
                // FuncionesShedule reads the orders as an object keyed by id
                ObjectNode por_id = data.putObject(lista);
                for (JsonNode o : arr) {
                    por_id.set(o.path("id").asText(), o);
                }
            } else {
                data.set(lista, arr);
            }
        }
        for (String objeto : Arrays.asList("events", "campaigns", "vouchers", "itineraries", "mySurveysAnswers")) {
            ObjectNode por_id = data.putObject(objeto);
            for (JsonNode e : user.path("establishments")) {
                ObjectNode stay = stays.get(e.path("cliId").asInt(-1));
                if ("CLIENT".equals(e.path("userType").asText()) && stay != null && stay.path(objeto).isObject()) {
                    por_id.setAll((ObjectNode) stay.path(objeto).deepCopy());
                }
            }
        }
        ArrayNode menu = establishmentOk(q.get("establishment")) ? menu(q.get("establishment")) : MAPPER.createArrayNode();
        data.set("menu", menu);
        for (JsonNode item : eventMenu(user.path("uid").asText())) {
            ((ObjectNode) data.path("events")).set(item.path("itemId").asText(), eventDetail(resortCongress(item.path("itemId").asInt()), user.path("uid").asText()));
            menu.add(item);
        }
        data.putArray("views");
        ObjectNode reply = ok(data);
        reply.put("lastUpdate", System.currentTimeMillis() / 1000);
        return reply;
    }

    /** The profile the guest edits: name, country, birth date, gender and, for the stay, who they travel with. */
    private static JsonNode usersUpdate(Map<String, String> q, JsonNode body) {
        ObjectNode user = users.get(q.get("userkey"));
        if (user == null) {
            return error("USER_NOT_FOUND");
        }
        if (body.hasNonNull("completeName")) {
            user.put("name", body.path("completeName").asText());
        }
        for (String campo : Arrays.asList("country", "birthdate", "gender")) {
            if (body.hasNonNull(campo)) {
                user.set(campo, body.path(campo));
            }
        }
        JsonNode estancia = user.path("establishments").path(String.valueOf(q.get("establishment")).trim());
        if (body.hasNonNull("travelsWith") && estancia.isObject()) {
            ((ObjectNode) estancia).put("travelsWith", body.path("travelsWith").asInt());
        }
        return ok(user);
    }

    // ------------------------------------------------------------------ room service, requests, leads and surveys

    /** The stay at the request's establishment of the logged guest the user key belongs to; null for a visitor or an unknown key. */
    private static ObjectNode guestStay(Map<String, String> q) {
        JsonNode estancia = users.containsKey(q.get("userkey"))
                ? users.get(q.get("userkey")).path("establishments").path(String.valueOf(q.get("establishment")).trim()) : MAPPER.missingNode();
        return "CLIENT".equals(estancia.path("userType").asText()) ? stays.get(estancia.path("cliId").asInt(-1)) : null;
    }

    /** A new entry of the stay's list, with the stay's keys and the next id of that list over all stays and users. */
    private static ObjectNode newEntry(Map<String, String> q, ObjectNode stay, String lista, int service, int modulo) {
        int id = 0;
        List<ObjectNode> todos = new ArrayList<ObjectNode>(stays.values());
        todos.addAll(users.values());
        for (ObjectNode s : todos) {
            for (JsonNode e : s.path(lista)) {
                id = Math.max(id, e.path("id").asInt());
            }
        }
        ObjectNode entrada = ((ArrayNode) stay.path(lista)).addObject();
        entrada.put("id", id + 1);
        entrada.put("service", service);
        entrada.put("cmsModule", modulo);
        entrada.put("establishment", parse(q.get("establishment"), establishment.path("id").asInt()));
        entrada.put("stay", stay.path("cliId").asInt());
        entrada.put("cliId", stay.path("cliId").asInt());
        entrada.put("roomNumber", stay.path("room").asText());
        entrada.put("name", fullName(stay));
        entrada.put("user", users.get(q.get("userkey")).path("uid").asInt());
        entrada.put("status", 0);
        entrada.put("creationDatetime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        entrada.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        return entrada;
    }

    /**
     * A room-service order of the guest: the item's products (by product type, each served in the
     * turn) and combos at their prices plus the item's fixed cost, for a turn of the item, delivered on the day and time
     * given (day-month-year or year-month-day, within the item's season's booking days). Stored on
     * the stay's orders.
     */
    private static JsonNode createOrder(Map<String, String> q, JsonNode body) {
        ObjectNode stay = guestStay(q);
        if (stay == null) {
            return error("FUNCTION_ONLY_CLIENTS");
        }
        JsonNode item = establishment.path("modulesData").path("18").path("items").path(body.path("service").asText());
        if (item.isMissingNode()) {
            return error("SERVICE_NOT_FOUND");
        }
        boolean turno = false;
        for (JsonNode t : item.path("info").path("turns")) {
            turno |= t.path("id").asText().equals(body.path("turn").asText());
        }
        String[] entrega = body.path("deliveryDatetime").asText("").trim().split(" +");
        int[] dia = ymd(entrega[0]);
        String[] hora = entrega.length > 1 ? (entrega[1] + ":00:00").split(":") : new String[0];
        if (!turno || dia == null || hora.length < 2) {
            return error(!turno ? "TURN_NOT_FOUND" : "DATE_NOT_VALID");
        }
        // from today to the days ahead the item's current season allows
        LocalDate entregado = LocalDate.of(dia[0], dia[1], dia[2]);
        if (entregado.isBefore(LocalDate.now()) || entregado.isAfter(LocalDate.now().plusDays(item.path("info").path("currentSeason").path("bookingDaysRange").asInt()))) {
            return error("DATE_NOT_VALID");
        }
        JsonNode pedido = body.path("orderData").isTextual() ? json(body.path("orderData").asText().getBytes()) : body.path("orderData");
        double total = 0;
        int lineas = 0;
        for (JsonNode linea : pedido.path("products")) {
            JsonNode tipo = item.path("productTypes").path(linea.path("type").asText());
            if (tipo.path("product").asInt() != linea.path("product").asInt() || linea.path("quantity").asInt() <= 0) {
                return error("PRODUCT_NOT_FOUND");
            }
            boolean servido = false;
            for (JsonNode t : item.path("products").path(linea.path("product").asText()).path("serviceTurns")) {
                servido |= t.asInt() == body.path("turn").asInt();
            }
            if (!servido) {
                return error("PRODUCT_NOT_AVAILABLE");
            }
            total += tipo.path("price").asDouble() * linea.path("quantity").asInt();
            lineas++;
        }
        for (JsonNode linea : pedido.path("combos")) {
            JsonNode combo = item.path("combos").path(linea.path("combo").asText());
            if (combo.isMissingNode() || linea.path("quantity").asInt() <= 0) {
                return error("PRODUCT_NOT_FOUND");
            }
            total += combo.path("price").asDouble() * linea.path("quantity").asInt();
            lineas++;
        }
        if (lineas == 0) {
            return error("CART_EMPTY");
        }
        total += item.path("info").path("fixedCost").asDouble();
        ObjectNode orden = newEntry(q, stay, "orders", body.path("service").asInt(), 18);
        orden.put("turn", body.path("turn").asInt());
        orden.put("deliveryDatetime", String.format("%04d-%02d-%02d %02d:%02d:00", dia[0], dia[1], dia[2],
                Integer.parseInt(hora[0]), Integer.parseInt(hora[1])));
        orden.put("orderData", pedido.toString());
        orden.put("orderValue", total);
        orden.put("orderFinalValue", total);
        orden.put("comment", body.path("comment").asText(""));
        orden.put("mobileOrder", true);
        orden.put("voucherRedeemed", false);
        return ok(orden);
    }

    /** A photo (the multipart part "photos": a request's, or through setPhoto the user's): kept as a new image, served by png(); its id. */
    private static JsonNode uploadImage(Map<String, String> q, JsonNode body) {
        if (!users.containsKey(q.get("userkey"))) {
            return error("USER_NOT_FOUND");
        }
        if (!body.path("photos").isTextual()) {
            return error("PHOTO_NOT_FOUND");
        }
        String id = String.valueOf(90000 + photos.size() + 1);
        photos.put(id, Base64.getDecoder().decode(body.path("photos").asText()));
        return ok(MAPPER.createObjectNode().put("id", Integer.parseInt(id)));
    }

    /**
     * A request (guest service, amenities, housekeeping: a product and type of the item) or an
     * information request (any other item) with the guest's comment and, for a request, the
     * uploaded photo's id. It is kept on the guest's stay's requests (a visitor's on the user),
     * the comment also as the first of the guest's comments, keyed by its date.
     */
    private static JsonNode createLead(Map<String, String> q, JsonNode body) {
        ObjectNode user = users.get(q.get("userkey"));
        if (user == null) {
            return error("USER_NOT_FOUND");
        }
        String servicio = body.path("service").asText();
        int modulo = -1;
        Iterator<Map.Entry<String, JsonNode>> modulos = establishment.path("modulesData").fields();
        while (modulos.hasNext()) {
            Map.Entry<String, JsonNode> m = modulos.next();
            if (m.getValue().path("items").has(servicio)) {
                modulo = parse(m.getKey(), -1);
            }
        }
        JsonNode campos = resort.path("leadFields").path(servicio);
        if (modulo < 0 || campos.isMissingNode()) {
            return error("SERVICE_NOT_FOUND");
        }
        for (JsonNode campo : campos) {
            for (JsonNode requerido : campo.path("requiredFields")) {
                if (body.path(requerido.asText()).asText("").trim().isEmpty()) {
                    return error("MUST_FILL_FIELDS");
                }
            }
        }
        boolean peticion = modulo == 49 || modulo == 73 || modulo == 74;
        JsonNode item = establishment.path("modulesData").path(String.valueOf(modulo)).path("items").path(servicio);
        JsonNode tipo = item.path("productTypes").path(body.path("productType").asText());
        if (peticion && (tipo.isMissingNode() || tipo.path("product").asInt() != body.path("productId").asInt())) {
            return error("PRODUCT_NOT_FOUND");
        }
        if (body.has("leadPhoto") && !photos.containsKey(body.path("leadPhoto").asText())) {
            return error("PHOTO_NOT_FOUND");
        }
        ObjectNode stay = guestStay(q);
        if (stay == null) {
            stay = user;
            if (!user.has("requests")) {
                user.putArray("requests");
            }
        }
        ObjectNode lead = newEntry(q, stay, "requests", body.path("service").asInt(), modulo);
        ObjectNode datos = lead.putObject("customData");
        String comentario = body.path("comment").asText("").trim();
        datos.put("comment", comentario);
        if (peticion) {
            datos.put("productId", body.path("productId").asInt());
            datos.put("productType", body.path("productType").asInt());
        }
        if (body.has("leadPhoto")) {
            datos.put("photo", body.path("leadPhoto").asInt());
        }
        ObjectNode comentarios = datos.putObject("guestComments");
        if (!comentario.isEmpty()) {
            comentarios.putObject(lead.path("creationDatetime").asText()).put("status", 0).put("message", comentario);
        }
        datos.putObject("staffComments");
        return ok(lead);
    }

    /**
     * The guest's answers ({question, answer} with 1 to 5 stars) to a survey of the establishment
     * ("surveys") made for the item, and a comment; a survey is answered once for its item. Kept on
     * the stay (a visitor's on the user) as mySurveysAnswers by survey id.
     */
    private static JsonNode surveyResponses(Map<String, String> q, JsonNode body) {
        ObjectNode user = users.get(q.get("userkey"));
        if (user == null) {
            return error("USER_NOT_FOUND");
        }
        JsonNode encuesta = MAPPER.missingNode();
        for (JsonNode e : establishment.path("surveys")) {
            if (e.path("id").asInt() == body.path("survey").asInt() && e.path("itemId").asInt() == body.path("itemId").asInt()
                    && e.path("itemType").asInt() == body.path("itemType").asInt()) {
                encuesta = e;
            }
        }
        if (encuesta.isMissingNode()) {
            return error("SURVEY_NOT_FOUND");
        }
        List<String> preguntas = new ArrayList<String>();
        for (JsonNode p : encuesta.path("questions")) {
            preguntas.add(p.path("id").asText());
        }
        for (JsonNode r : body.path("answers")) {
            if (!preguntas.remove(r.path("question").asText()) || r.path("answer").asInt() < 1 || r.path("answer").asInt() > 5) {
                return error("SURVEY_ANSWER_NOT_VALID");
            }
        }
        if (!preguntas.isEmpty()) {
            return error("MUST_FILL_FIELDS");
        }
        ObjectNode destino = guestStay(q) != null ? guestStay(q) : user;
        ObjectNode respuestas = destino.has("mySurveysAnswers") ? (ObjectNode) destino.get("mySurveysAnswers") : destino.putObject("mySurveysAnswers");
        if (respuestas.has(encuesta.path("id").asText())) {
            return error("SURVEY_QUESTION_ALREADY_ANSWERED");
        }
        ObjectNode respuesta = respuestas.putObject(encuesta.path("id").asText());
        respuesta.put("itemType", body.path("itemType").asInt());
        respuesta.put("itemId", body.path("itemId").asInt());
        respuesta.set("answers", body.path("answers"));
        respuesta.put("comment", body.path("comment").asText(""));
        ObjectNode data = MAPPER.createObjectNode();
        data.put("survey", encuesta.path("id").asInt());
        data.set("answers", body.path("answers"));
        data.put("comment", body.path("comment").asText(""));
        return ok(data);
    }

    private static String fullName(JsonNode stay) {
        return stay.path("name").asText() + " " + stay.path("surname").asText();
    }

    /** Whether every word of the surname is a word of the complete name (case and accents aside). */
    private static boolean nameMatches(String completeName, String surname) {
        List<String> palabras = Arrays.asList(words(completeName));
        for (String palabra : words(surname)) {
            if (!palabras.contains(palabra)) {
                return false;
            }
        }
        return words(surname).length > 0;
    }

    private static String[] words(String text) {
        String plano = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
        return plano.isEmpty() ? new String[0] : plano.split("[^\\p{L}\\p{N}]+");
    }

    /** Dates as year-month-day or day-month-year, with or without leading zeros. */
    private static boolean sameDate(String a, String b) {
        return Arrays.equals(ymd(a), ymd(b)) && ymd(a) != null;
    }

    private static int[] ymd(String date) {
        try {
            String[] p = date.trim().split("[-/]");
            int[] n = {Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(p[2].length(), 4)).trim())};
            return p[0].length() == 4 ? n : new int[]{n[2], n[1], n[0]};
        } catch (Exception e) {
            return null;
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ chat and my events

    /** A chat session token for the caller, a guest of the establishment; it stands for the guest's chat endpoint. */
    private static JsonNode respokeToken(Map<String, String> q) {
        ObjectNode user = users.get(q.get("userkey"));
        if (user == null || !establishmentOk(q.get("establishment"))
                || !"CLIENT".equals(user.path("establishments").path(q.get("establishment").trim()).path("userType").asText())) {
            return error("USER_NOT_CLIENT");
        }
        String endpoint = "guest-" + user.path("uid").asText();
        String token = null;
        for (Map.Entry<String, String> t : chatTokens.entrySet()) {
            if (t.getValue().equals(endpoint)) {
                token = t.getKey();
            }
        }
        if (token == null) {
            token = UUID.randomUUID().toString();
            chatTokens.put(token, endpoint);
        }
        chatNames.put(endpoint, user.path("name").asText());
        chatEstablishments.put(token, q.get("establishment"));
        ObjectNode data = MAPPER.createObjectNode();
        data.put("tokenId", token);
        return ok(data);
    }

    /** For each language the staff speak, the first member who speaks it and is available now. */
    private static JsonNode availableStaff(JsonNode datos) {
        ObjectNode porIdioma = MAPPER.createObjectNode();
        for (JsonNode staff : datos.path("chatStaff")) {
            for (JsonNode idioma : staff.path("speaksLanguages")) {
                if (staff.path("available").asBoolean() && !porIdioma.has(idioma.asText())) {
                    porIdioma.putObject(idioma.asText()).put("endpointId", staff.path("endpointId").asText()).put("name", staff.path("name").asText());
                }
            }
        }
        return porIdioma;
    }

    /** The establishment's events as the event list shows them (no code, sessions or people). */
    private static JsonNode congressList(JsonNode datos) {
        ArrayNode lista = MAPPER.createArrayNode();
        for (JsonNode c : datos.path("congresses")) {
            ObjectNode e = lista.addObject();
            for (String campo : Arrays.asList("id", "translatableName", "translatableDescription", "startDate", "endDate", "isPublic", "photographs")) {
                e.set(campo, c.path(campo));
            }
        }
        return lista;
    }

    /**
     * My events of the caller (a user key): linkcongress (by code, or by id when public) links the
     * event; myevents/{id}/detail, activity-detail and survey-detail read it as the user sees it;
     * users/menu lists the linked events; delete-menu-item unlinks one; congresses/attendants sets
     * the user's attendance and answers the attendants; askthespeaker keeps a question to a speaker
     * of a session; survey/responses keeps the answers to an event survey. The linked events are
     * also the user's menu items (users/menu, users/get).
     */
    private static JsonNode myEvents(String path, Map<String, String> q, JsonNode body) {
        ObjectNode user = users.get(q.get("userkey"));
        if (user == null || !establishmentOk(q.get("establishment"))) {
            return error("USER_NOT_FOUND");
        }
        String uid = user.path("uid").asText();
        List<Integer> mios = eventLinks.computeIfAbsent(uid, k -> new ArrayList<Integer>());
        JsonNode evento = resortCongress(body.path("congressId").asInt(body.path("myEvent").asInt(path.startsWith("/myevents/") ? parse(path.split("/")[2], -1) : -1)));
        for (JsonNode c : resort.path("congresses")) {
            if (body.has("congressCode") && c.path("code").asText().equalsIgnoreCase(body.path("congressCode").asText().trim())) {
                evento = c;
            }
        }
        int congreso = evento.path("id").asInt(-1);
        if (path.equals("/users/linkcongress")) {
            if (evento.isMissingNode() || (body.has("congressId") && !evento.path("isPublic").asBoolean())) {
                return error("EVENT_NOT_FOUND");
            }
            if (!mios.contains(congreso)) {
                mios.add(congreso);
            }
            return ok(MAPPER.createObjectNode().put("congress", congreso));
        } else if (path.equals("/users/delete-menu-item")) {
            mios.remove(Integer.valueOf(body.path("itemId").asInt()));
            return ok(eventMenu(uid));
        } else if (path.equals("/survey/responses")) {
            JsonNode encuesta = eventSurvey(uid, body.path("survey").asInt());
            if (encuesta.isMissingNode() || body.path("answers").size() != encuesta.path("questions").size()) {
                return error("SURVEY_NOT_FOUND");
            }
            ObjectNode respuesta = MAPPER.createObjectNode();
            respuesta.put("survey", body.path("survey").asInt());
            respuesta.set("answers", body.path("answers"));
            respuesta.putNull("comment");
            surveyAnswers.put(uid + "/" + body.path("survey").asInt(), respuesta);
            return ok(respuesta);
        } else if (!mios.contains(congreso)) {
            return error("EVENT_NOT_FOUND");
        } else if (path.endsWith("/detail")) {
            return ok(eventDetail(evento, uid));
        } else if (path.equals("/congresses/attendants")) {
            eventAttendance.put(uid + "/" + congreso, body.path("status").asInt());
            return ok(eventDetail(evento, uid).path("attendants"));
        }
        JsonNode actividad = MissingNode.getInstance();
        for (JsonNode a : eventDetail(evento, uid).path("activities")) {
            if (a.path("id").asInt() == body.path("activityId").asInt(body.path("activity").asInt())) {
                actividad = a;
            }
        }
        if (actividad.isMissingNode()) {
            return error("ACTIVITY_NOT_FOUND");
        } else if (path.equals("/myevents/activity-detail")) {
            return ok(MAPPER.createObjectNode().put("userQuestionsEnabled", actividad.path("userQuestionsEnabled").asBoolean()));
        } else if (path.equals("/myevents/survey-detail")) {
            for (JsonNode e : actividad.path("surveys")) {
                if (e.path("id").asInt() == body.path("surveyId").asInt()) {
                    return ok(MAPPER.createObjectNode().put("responsesEnabled", e.path("responsesEnabled").asBoolean()));
                }
            }
            return error("SURVEY_NOT_FOUND");
        } else if (path.equals("/myevents/askthespeaker") && actividad.path("userQuestionsEnabled").asBoolean()
                && actividad.path("speakers").findValuesAsText("id").contains(body.path("speaker").asText()) && !body.path("question").asText().trim().isEmpty()) {
            ObjectNode pregunta = speakerQuestions.addObject();
            pregunta.put("uid", uid).put("myEvent", congreso).put("activity", actividad.path("id").asInt());
            pregunta.put("speaker", body.path("speaker").asInt()).put("question", body.path("question").asText());
            return ok(pregunta);
        }
        return error("QUESTIONS_NOT_ENABLED");
    }

    /** The event as its user sees it: no code or documents; the attendants who attend; a survey open until answered. */
    private static ObjectNode eventDetail(JsonNode evento, String uid) {
        ObjectNode detalle = evento.deepCopy();
        detalle.remove(Arrays.asList("code", "documents"));
        ArrayNode asistentes = (ArrayNode) detalle.path("attendants");
        for (Map.Entry<String, Integer> a : eventAttendance.entrySet()) {
            String[] clave = a.getKey().split("/");
            ObjectNode otro = a.getValue() == 1 && clave[1].equals(evento.path("id").asText()) ? usersByUid(clave[0]) : null;
            if (otro != null) {
                asistentes.addObject().put("uid", otro.path("uid").asInt()).put("name", otro.path("name").asText())
                        .<ObjectNode>set("photographs", MAPPER.createArrayNode()).set("socialNetworks", MAPPER.createArrayNode());
            }
        }
        for (JsonNode actividad : detalle.path("activities")) {
            for (JsonNode encuesta : actividad.path("surveys")) {
                ((ObjectNode) encuesta).put("responsesEnabled", !surveyAnswers.containsKey(uid + "/" + encuesta.path("id").asText()));
            }
        }
        return detalle;
    }

    private static JsonNode resortCongress(int id) {
        for (JsonNode c : resort.path("congresses")) {
            if (c.path("id").asInt() == id) {
                return c;
            }
        }
        return MissingNode.getInstance();
    }

    private static ObjectNode usersByUid(String uid) {
        for (ObjectNode u : users.values()) {
            if (u.path("uid").asText().equals(uid)) {
                return u;
            }
        }
        return null;
    }

    /** The menu items of the user's linked events (item type 11, a congress). */
    private static ArrayNode eventMenu(String uid) {
        ArrayNode menu = MAPPER.createArrayNode();
        for (int id : eventLinks.getOrDefault(uid, Collections.<Integer>emptyList())) {
            menu.addObject().put("itemType", 11).put("itemId", id).put("cmsModule", 12);
        }
        return menu;
    }

    /** A survey of a session of an event the user is linked to. */
    private static JsonNode eventSurvey(String uid, int survey) {
        for (JsonNode c : resort.path("congresses")) {
            for (JsonNode actividad : c.path("activities")) {
                for (JsonNode encuesta : actividad.path("surveys")) {
                    if (encuesta.path("id").asInt() == survey && eventLinks.getOrDefault(uid, Collections.<Integer>emptyList()).contains(c.path("id").asInt())) {
                        return encuesta;
                    }
                }
            }
        }
        return MissingNode.getInstance();
    }

    /** An event's document (its "documents" of the data) as a one-page PDF; null when the id is none. */
    private static byte[] eventDocument(String id) {
        for (JsonNode c : resort.path("congresses")) {
            JsonNode doc = c.path("documents").path(id);
            if (!doc.isMissingNode()) {
                StringBuilder texto = new StringBuilder("BT /F1 18 Tf 50 780 Td (" + pdfText(doc.path("title").asText()) + ") Tj /F1 12 Tf");
                for (JsonNode linea : doc.path("lines")) {
                    texto.append(" 0 -24 Td (").append(pdfText(linea.asText())).append(") Tj");
                }
                texto.append(" ET");
                String[] objetos = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                        "<< /Length " + texto.length() + " >>\nstream\n" + texto + "\nendstream"};
                StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
                StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
                for (int i = 0; i < objetos.length; i++) {
                    xref.append(String.format("%010d 00000 n \n", pdf.length()));
                    pdf.append(i + 1).append(" 0 obj\n").append(objetos[i]).append("\nendobj\n");
                }
                int inicio = pdf.length();
                pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(inicio).append("\n%%EOF\n");
                return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static String pdfText(String texto) {
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7E]", "").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    /**
     * The chat host: connect (a session token -> its endpoint), presence/{endpoint}?tokenId= (the
     * availability of a staff member of the establishment the session's token was given for),
     * messages (a message from the token's endpoint to another, kept under the stamp of its
     * content, as the app keeps its sent copy; typing signals are not) and
     * conversation/from/{a}/to/{b}?after= (the messages between the two, oldest first).
     * Null (404) for an unknown token or call.
     */
    private static synchronized JsonNode chatHost(String path, Map<String, String> q, JsonNode body) {
        String[] partes = path.split("/");
        ObjectNode reply = MAPPER.createObjectNode();
        if (path.equals("/ext-api/connect") && chatTokens.containsKey(body.path("tokenId").asText())) {
            return reply.put("endpointId", chatTokens.get(body.path("tokenId").asText()));
        } else if (path.startsWith("/ext-api/presence/") && partes.length == 4) {
            String id = chatEstablishments.get(q.get("tokenId"));
            for (JsonNode staff : establishmentOk(id) ? datos(id).path("chatStaff") : MAPPER.createArrayNode()) {
                if (staff.path("endpointId").asText().equals(partes[3])) {
                    return reply.put("presence", staff.path("available").asBoolean() ? "available" : "unavailable");
                }
            }
            return reply.put("presence", "unavailable");
        } else if (path.equals("/ext-api/messages") && chatTokens.containsKey(body.path("tokenId").asText())) {
            String from = chatTokens.get(body.path("tokenId").asText());
            JsonNode contenido = json(body.path("message").asText().getBytes(StandardCharsets.UTF_8));
            if (!"meta".equals(contenido.path("messageType").asText())) {
                reply.put("_id", contenido.path("stamp").asText("m" + (chatMessages.size() + 1)));
                reply.putObject("from").put("_id", from).put("display", chatNames.getOrDefault(from, ""));
                reply.putObject("to").put("_id", body.path("to").asText());
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                iso.setTimeZone(TimeZone.getTimeZone("GMT"));
                reply.put("created", iso.format(new Date()));
                reply.put("content", body.path("message").asText());
                chatMessages.add(reply);
            }
            return reply;
        } else if (path.startsWith("/ext-api/conversation/from/") && partes.length == 7) {
            ArrayNode lista = MAPPER.createArrayNode();
            String after = q.containsKey("after") ? q.get("after") : "";
            for (ObjectNode m : chatMessages) {
                String from = m.path("from").path("_id").asText(), to = m.path("to").path("_id").asText();
                if (((from.equals(partes[4]) && to.equals(partes[6])) || (from.equals(partes[6]) && to.equals(partes[4])))
                        && m.path("created").asText().compareTo(after) > 0) {
                    lista.add(m);
                }
            }
            return lista;
        }
        return null;
    }

    // ------------------------------------------------------------------ establishment and images

    private static boolean apiKeyOk(Map<String, String> q) {
        return resort.path("apiKey").asText().equals(q.get("apikey"));
    }

    private static boolean establishmentOk(String id) {
        return id != null && resorts.containsKey(id.trim());
    }

    // ------------------------------------------------------------------ data, menu, establishments

    /** The data of the establishment (its node, front page, guests, menu...), as the file's top level holds Resort Uno's. */
    private static JsonNode datos(String id) {
        return resorts.get(id.trim());
    }

    /**
     * The establishment's opening hours on the date (today when none is given): the entries of
     * its "openingHours" without "days" or whose "days" name the date's week day.
     */
    private static ArrayNode openingHours(String id, String date) {
        int[] f = ymd(date);
        LocalDate dia = f != null ? LocalDate.of(f[0], f[1], f[2]) : LocalDate.now();
        String semana = dia.getDayOfWeek().name().toLowerCase();
        ArrayNode horas = MAPPER.createArrayNode();
        for (JsonNode h : datos(id).path("openingHours")) {
            boolean abre = !h.has("days");
            for (JsonNode d : h.path("days")) {
                abre |= d.asText().equalsIgnoreCase(semana);
            }
            if (abre) {
                horas.add(h);
            }
        }
        return horas;
    }

    /** The side menu: the establishment's "menu" rows whose module is one of its enabledModules. */
    private static ArrayNode menu(String id) {
        List<Integer> activos = new ArrayList<Integer>();
        for (JsonNode m : datos(id).path("establishment").path("enabledModules")) {
            activos.add(m.path("id").asInt());
        }
        ArrayNode filas = MAPPER.createArrayNode();
        for (JsonNode fila : datos(id).path("menu")) {
            if (activos.contains(fila.path("cmsModule").asInt())) {
                filas.add(fila);
            }
        }
        return filas;
    }

    /** {"images": {"<id>": "<size>"}} -> found {"<id>": {image: base64 PNG}}, notfound {"<id>": "<size>"}. */
    private static JsonNode getImages(JsonNode body) {
        ObjectNode reply = MAPPER.createObjectNode();
        reply.put("success", true);
        ObjectNode found = reply.putObject("found");
        ObjectNode notfound = reply.putObject("notfound");
        Iterator<Map.Entry<String, JsonNode>> it = body.path("images").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            byte[] png = png(e.getKey(), e.getValue().asText("original"));
            if (png != null) {
                found.putObject(e.getKey()).put("image", Base64.getEncoder().encodeToString(png));
            } else {
                notfound.set(e.getKey(), e.getValue());
            }
        }
        return reply;
    }

    // ------------------------------------------------------------------ check-in

    /**
     * The first step: for a user whose stay is checked in, the stay and its room; otherwise the
     * booking search (locator and e-mail, "checkInForms" of the data).
     */
    private static JsonNode checkinFirstStep(Map<String, String> q) {
        ObjectNode user = users.get(q.get("userkey"));
        if (user == null || !establishmentOk(q.get("establishment"))) {
            return error("USER_NOT_FOUND");
        }
        ObjectNode stay = stays.get(user.path("establishments").path(establishment.path("id").asText()).path("cliId").asInt(-1));
        if (stay != null && stay.has("checkInData")) {
            ObjectNode data = MAPPER.createObjectNode();
            data.put("type", "stayActive");
            data.put("room", stay.path("room").asText());
            data.put("roomAssigned", true);
            data.put("checkIn", stay.path("checkIn").asText());
            data.put("checkOut", stay.path("checkOut").asText());
            return ok(data);
        }
        ObjectNode data = resort.path("checkInForms").path("getBooking").deepCopy();
        data.put("room", "");
        data.put("roomAssigned", false);
        return ok(data);
    }

    /**
     * getBooking: the stay of the locator whose e-mail is the one given, and its main guest's form
     * with the amount of its nights to pay; mainGuest: the form's required fields and the payment
     * of that amount (made on the hosted payment page) are checked, the check-in is stored on the
     * stay, the answer is the confirmed check-in (its room, dates) and the user becomes its guest. An error names the field it belongs to ("KEY|field").
     */
    private static JsonNode checkinSaveStep(Map<String, String> q, JsonNode body) {
        ObjectNode user = users.get(q.get("userkey"));
        if (user == null || !establishmentOk(q.get("establishment"))) {
            return error("USER_NOT_FOUND");
        }
        String paso = body.path("step").asText();
        String locator = body.path("passId").asText("").trim().toUpperCase();
        JsonNode reserva = resort.path("reservations").path(locator);
        ObjectNode stay = stays.get(reserva.path("cliId").asInt(-1));
        if (paso.equals("getBooking")) {
            for (String campo : Arrays.asList("passId", "email")) {
                if (body.path(campo).asText("").trim().isEmpty()) {
                    return error("MANDATORY_FIELD|" + campo);
                }
            }
            if (stay == null || !reserva.path("email").asText().equalsIgnoreCase(body.path("email").asText("").trim())) {
                return error("CHECKIN_BOOKING_NOT_FOUND|passId");
            }
        } else if (!paso.equals("mainGuest") || stay == null || body.path("bookingId").asInt() != stay.path("cliId").asInt()) {
            return error("CHECKIN_STEP_UNKNOWN");
        }
        ObjectNode data = MAPPER.createObjectNode();
        if (stay.has("checkInData")) {
            data.put("type", "checkInAlreadyDone");
        } else if (paso.equals("getBooking")) {
            data = resort.path("checkInForms").path("mainGuest").deepCopy();
            for (JsonNode campo : data.path("requestFields")) {
                String nombre = campo.path("fieldName").asText();
                if (nombre.equals("bookingId")) {
                    ((ObjectNode) campo).put("fieldValue", stay.path("cliId").asInt());
                } else if (nombre.equals("passId")) {
                    ((ObjectNode) campo).put("fieldValue", locator);
                } else if (nombre.equals("name") || nombre.equals("lastName")) {
                    ((ObjectNode) campo).put("fieldValue", stay.path(nombre.equals("name") ? "name" : "surname").asText());
                }
            }
            data.put("checkIn", stay.path("checkIn").asText());
            data.put("checkOut", stay.path("checkOut").asText());
            data.put("room", "");
            data.put("roomAssigned", false);
            ObjectNode pago = (ObjectNode) data.path("paymentConfig");
            pago.put("paymentAmount", String.valueOf(amount(stay, reserva)));
            pago.put("merchantReference", locator);
            pago.put("shopperEmail", reserva.path("email").asText());
            return ok(data);
        } else {
            ObjectNode checkin = MAPPER.createObjectNode();
            for (JsonNode campo : resort.path("checkInForms").path("mainGuest").path("requestFields")) {
                String nombre = campo.path("fieldName").asText();
                String tipo = campo.path("type").asText();
                String valor = body.path(nombre).asText("").trim();
                if (!tipo.equals("hidden") && !tipo.equals("action") && !campo.path("optional").asBoolean(false)
                        && (valor.isEmpty() || (tipo.equals("checkbox") && !valor.equals("1")))) {
                    return error((tipo.equals("checkbox") ? "MUST_ACCEPT_CHECKBOX|" : "MANDATORY_FIELD|") + nombre);
                }
                if (!tipo.equals("action")) {
                    checkin.set(nombre, body.path(nombre));
                }
            }
            JsonNode pago = stay.path("payments").path(body.path("pspReference").asText());
            if (!pago.path("authResult").asText().equals("AUTHORISED") || pago.path("paymentAmount").asLong() != amount(stay, reserva)) {
                return error("CHECKIN_PAYMENT_NOT_DONE");
            }
            checkin.set("payment", pago);
            checkin.put("confirmedOn", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            stay.set("checkInData", checkin);
            data = resort.path("checkInForms").path("confirmedCheckIn").deepCopy();
            data.put("roomLabel", stay.path("room").asText());
            data.put("checkIn", stay.path("checkIn").asText());
            data.put("checkOut", stay.path("checkOut").asText());
            data.put("roomAssigned", true);
        }
        // the user is the stay's guest from now on, and its next users/get says so
        ObjectNode estancia = ((ObjectNode) user.path("establishments")).putObject(establishment.path("id").asText());
        estancia.put("userType", "CLIENT");
        for (String campo : Arrays.asList("cliId", "room", "checkIn", "checkOut")) {
            estancia.set(campo, stay.path(campo));
        }
        estancia.put("roomAssigned", true).put("roomChanged", false).put("checkedIn", true);
        user.put("name", fullName(stay));
        data.put("room", stay.path("room").asText());
        return ok(data);
    }

    /** What the stay's nights cost, in cents: nights times the reservation's nightly rate. */
    private static long amount(JsonNode stay, JsonNode reserva) {
        long noches = ChronoUnit.DAYS.between(LocalDate.parse(stay.path("checkIn").asText()),
                LocalDate.parse(stay.path("checkOut").asText()));
        return Math.round(noches * reserva.path("nightlyRate").asDouble() * 100);
    }

    /**
     * The hosted payment page: the form the app posts (merchantAccount, merchantReference = the
     * locator, paymentAmount, currencyCode, ...) is authorised when it is for the stay's amount and
     * the resort's merchant account, and kept on the stay by its pspReference; the answer is where
     * the page goes next, the payment config's closeURL with the result.
     */
    private static synchronized String hostedPayment(String form) throws Exception {
        Map<String, String> campos = new HashMap<String, String>();
        for (Map.Entry<String, String> e : query(form).entrySet()) {
            campos.put(URLDecoder.decode(e.getKey(), "UTF-8"), URLDecoder.decode(e.getValue(), "UTF-8"));
        }
        JsonNode config = resort.path("checkInForms").path("mainGuest").path("paymentConfig");
        String locator = campos.getOrDefault("merchantReference", "");
        JsonNode reserva = resort.path("reservations").path(locator);
        ObjectNode stay = stays.get(reserva.path("cliId").asInt(-1));
        String resultado = "REFUSED";
        StringBuilder url = new StringBuilder(config.path("closeURL").asText());
        if (stay != null && config.path("merchantAccount").asText().equals(campos.get("merchantAccount"))
                && config.path("currencyCode").asText().equals(campos.get("currencyCode"))
                && String.valueOf(amount(stay, reserva)).equals(campos.get("paymentAmount"))) {
            resultado = "AUTHORISED";
            ObjectNode pagos = stay.has("payments") ? (ObjectNode) stay.get("payments") : stay.putObject("payments");
            String psp = "88" + stay.path("cliId").asText() + (pagos.size() + 1);
            ObjectNode pago = pagos.putObject(psp);
            pago.put("pspReference", psp);
            pago.put("merchantReference", locator);
            pago.put("paymentAmount", Long.parseLong(campos.get("paymentAmount")));
            pago.put("currencyCode", campos.get("currencyCode"));
            pago.put("authResult", resultado);
            url.append("?authResult=").append(resultado).append("&pspReference=").append(psp);
        } else {
            url.append("?authResult=").append(resultado);
        }
        return url.append("&merchantReference=").append(URLEncoder.encode(locator, "UTF-8")).toString();
    }

    /** The image as a PNG of its one colour ("images" of the data), thumbnails smaller; null when unknown. */
    private static byte[] png(final String id, String size) {
        if (photos.containsKey(id)) {
            return photos.get(id);
        }
        final String color = resort.path("images").path(id).asText("");
        if (color.isEmpty()) {
            return null;
        }
        final int lado = size.contains("thumb") ? 100 : 400;
        byte[] png = pngs.get(id + "/" + lado);
        if (png == null) {
            try {
                BufferedImage img = new BufferedImage(lado, lado, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.decode(color));
                g.fillRect(0, 0, lado, lado);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                png = out.toByteArray();
                pngs.put(id + "/" + lado, png);
            } catch (Exception e) {
                return null;
            }
        }
        return png;
    }

    /** {locator, email} -> the parks and tickets of the locator ("tickets" of the data) when the email is its buyer's. */
    private static JsonNode tickets(JsonNode body) {
        JsonNode compra = resort.path("tickets").path(body.path("locator").asText());
        if (compra.isMissingNode() || !compra.path("email").asText().equalsIgnoreCase(body.path("email").asText())) {
            return error("TICKETS_NOT_FOUND");
        }
        return ok(compra.path("parks"));
    }

    // ------------------------------------------------------------------ bookings, turns, shows and campaigns

    /**
     * The booking form's steps of the service ("bookingFields" of the request's establishment, by
     * service id); the date step offers the nights of the guest's stay from today on (a visitor:
     * the next four days).
     */
    private static JsonNode bookingFields(Map<String, String> q, JsonNode body) {
        JsonNode campos = establishmentOk(q.get("establishment"))
                ? datos(q.get("establishment")).path("bookingFields").path(body.path("service").asText()) : MAPPER.missingNode();
        if (campos.isMissingNode()) {
            return error("SERVICE_NOT_FOUND");
        }
        ArrayNode pasos = campos.deepCopy();
        ObjectNode stay = guestStay(q);
        LocalDate dia = LocalDate.now();
        LocalDate fin = dia.plusDays(4);
        if (stay != null) {
            dia = dia.isBefore(LocalDate.parse(stay.path("checkIn").asText())) ? LocalDate.parse(stay.path("checkIn").asText()) : dia;
            fin = LocalDate.parse(stay.path("checkOut").asText());
        }
        for (JsonNode paso : pasos) {
            if ("date".equals(paso.path("type").asText())) {
                ArrayNode dias = ((ObjectNode) paso).putArray("values");
                for (LocalDate d = dia; d.isBefore(fin); d = d.plusDays(1)) {
                    dias.addObject().put("id", d.toString()).put("label", d.toString());
                }
            }
        }
        return ok(pasos);
    }

    /** The info of a service (an item of any module of an establishment's modulesData), or a missing node. */
    private static JsonNode service(int id) {
        for (JsonNode datos : resorts.values()) {
            for (JsonNode modulo : datos.path("establishment").path("modulesData")) {
                JsonNode item = modulo.path("items").path(String.valueOf(id));
                if (!item.isMissingNode()) {
                    return item.path("info");
                }
            }
        }
        return MAPPER.missingNode();
    }

    private static JsonNode turnOf(JsonNode info, int turn) {
        for (JsonNode t : info.path("turns")) {
            if (t.path("id").asInt() == turn) {
                return t;
            }
        }
        return MAPPER.missingNode();
    }

    /** The active (not cancelled, not rejected) bookings of every stay for the service, date and turn. */
    private static List<JsonNode> bookingsAt(int service, String date, int turn) {
        List<JsonNode> lista = new ArrayList<JsonNode>();
        for (ObjectNode stay : stays.values()) {
            for (JsonNode b : stay.path("bookings")) {
                int status = b.path("status").asInt();
                if (b.path("service").asInt() == service && b.path("bookingDate").asText().equals(date) && b.path("turn").asInt() == turn
                        && status != 2 && status != 3 && status != 6 && status != 7) {
                    lista.add(b);
                }
            }
        }
        return lista;
    }

    private static int paxAt(int service, String date, int turn) {
        int pax = 0;
        for (JsonNode b : bookingsAt(service, date, turn)) {
            pax += b.path("totalPax").asInt(1);
        }
        return pax;
    }

    /** Minutes from a turn's start to its end (past midnight when it ends earlier). */
    private static int minutes(JsonNode t) {
        String[] a = t.path("starts").asText("00:00").split(":"), b = t.path("ends").asText("00:00").split(":");
        int m = Integer.parseInt(b[0]) * 60 + Integer.parseInt(b[1]) - Integer.parseInt(a[0]) * 60 - Integer.parseInt(a[1]);
        return m < 0 ? m + 24 * 60 : m;
    }

    /**
     * {service, bookingDate, [pax], [bookingItem]}: the service's turns that day, each with the places
     * still free after the bookings made (courts: one match a court and turn, with its booker) and
     * its totalPrice for the party (0 but for a catalogue product). The form's turn step shows "label".
     */
    private static JsonNode turns(JsonNode body, boolean letsplay) {
        int service = body.path("service").asInt();
        String date = body.path("bookingDate").asText("");
        JsonNode info = service(service);
        if (info.isMissingNode() || info.path("bookingEnabled").asInt() != 1) {
            return error("SERVICE_NOT_FOUND");
        }
        int pax = body.path("pax").asInt(1);
        ArrayNode lista = MAPPER.createArrayNode();
        for (JsonNode t : info.path("turns")) {
            int turno = t.path("id").asInt();
            if (info.has("courts")) {
                for (JsonNode court : info.path("courts")) {
                    ObjectNode turn = lista.addObject();
                    turn.put("id", turno);
                    turn.put("starts", t.path("starts").asText());
                    turn.put("duration", minutes(t));
                    turn.put("court", court.path("id").asInt());
                    turn.put("sharedEnabled", false);
                    boolean libre = true;
                    for (JsonNode b : bookingsAt(service, date, turno)) {
                        if (b.path("court").asInt() == court.path("id").asInt()) {
                            libre = false;
                            turn.putObject("match").put("user", b.path("user").asText()).put("roomNumber", b.path("roomNumber").asText());
                        }
                    }
                    turn.put("free", libre);
                    turn.put("label", t.path("starts").asText() + " " + court.path("translatableName").path("en").asText());
                }
            } else {
                int libres = t.path("capacity").asInt() - paxAt(service, date, turno);
                if (letsplay || libres >= pax) {
                    ObjectNode turn = lista.addObject();
                    turn.put("id", turno);
                    turn.put("starts", t.path("starts").asText());
                    turn.put("duration", minutes(t));
                    turn.put("free", libres >= pax);
                    turn.put("label", t.path("starts").asText() + " - " + t.path("ends").asText());
                    // what the party pays for the turn, as its booking will (0, no price, but for a catalogue product)
                    turn.put("totalPrice", Math.max(0, price(info, service, bookingItem(body), pax)));
                }
            }
        }
        return lista.size() > 0 ? ok(lista) : error("NO_TURNS_AVAILABLE");
    }

    /** Whether the date (yyyy-MM-dd) is a night of the stay, check-in day to the day before check-out. */
    private static boolean inStay(ObjectNode stay, String date) {
        return ymd(date) != null && date.compareTo(stay.path("checkIn").asText()) >= 0 && date.compareTo(stay.path("checkOut").asText()) < 0;
    }

    /**
     * {service, <the create action's requiredFields>, [comment], [voucherCode]} (courts:
     * {service, bookingDate, court, shared, turn}): a booking of the caller's stay in a turn with
     * room for its party, stored and returned.
     */
    private static JsonNode bookingsCreate(Map<String, String> q, JsonNode body, boolean letsplay) {
        ObjectNode stay = guestStay(q);
        if (stay == null) {
            return error("FUNCTION_ONLY_CLIENTS");
        }
        int service = body.path("service").asInt();
        JsonNode info = service(service);
        if (info.isMissingNode() || info.path("bookingEnabled").asInt() != 1) {
            return error("SERVICE_NOT_FOUND");
        }
        List<String> requeridos = new ArrayList<String>(Arrays.asList("bookingDate", "turn"));
        for (JsonNode campo : datos(q.get("establishment")).path("bookingFields").path(String.valueOf(service))) {
            if ("action".equals(campo.path("type").asText())) {
                requeridos.clear();
                for (JsonNode r : campo.path("requiredFields")) requeridos.add(r.asText());
            }
        }
        if (letsplay) {
            requeridos.add("court");
        }
        for (String r : requeridos) {
            if (body.path(r).asText("").trim().isEmpty()) {
                return error("MUST_FILL_FIELDS");
            }
        }
        String date = body.path("bookingDate").asText();
        JsonNode turno = turnOf(info, body.path("turn").asInt());
        int pax = letsplay ? 1 : body.path("pax").asInt(1);
        if (!inStay(stay, date)) {
            return error("DATE_OUT_OF_STAY");
        }
        if (turno.isMissingNode()) {
            return error("NO_TURNS_AVAILABLE");
        }
        for (JsonNode b : bookingsAt(service, date, turno.path("id").asInt())) {
            if (letsplay && b.path("court").asInt() == body.path("court").asInt()) {
                return error("NO_TURNS_AVAILABLE");
            }
        }
        if (!letsplay && paxAt(service, date, turno.path("id").asInt()) + pax > turno.path("capacity").asInt()) {
            return error("NO_TURNS_AVAILABLE");
        }
        // a voucher code: one of the stay's own vouchers for this service, not expired, not yet redeemed
        String codigo = body.path("voucherCode").asText("");
        ObjectNode vale = null;
        for (JsonNode v : stay.path("vouchers")) {
            if (!codigo.isEmpty() && v.path("voucherCode").asText().equals(codigo) && v.path("serviceId").asInt() == service) {
                vale = (ObjectNode) v;
            }
        }
        if (!codigo.isEmpty() && vale == null) {
            return error("VOUCHER_NOT_FOUND");
        }
        if (vale != null && vale.path("expirationDate").asText().compareTo(LocalDate.now().toString()) < 0) {
            return error("VOUCHER_EXPIRED");
        }
        if (vale != null && vale.path("status").asInt() != 0) {
            return error("VOUCHER_ALREADY_REDEEMED");
        }
        ObjectNode booking = newEntry(q, stay, "bookings", service, info.path("cmsModule").asInt());
        booking.put("bookingDate", date);
        booking.put("bookingHour", turno.path("starts").asText() + ":00");
        booking.put("turn", turno.path("id").asInt());
        booking.put("status", 1);
        booking.put("paxAdult", pax);
        booking.put("paxChildren", 0);
        booking.put("paxBaby", 0);
        booking.put("totalPax", pax);
        booking.put("duration", minutes(turno));
        booking.put("bookingSystem", info.path("bookingSystem").asInt());
        booking.put("mobileBooking", true);
        booking.put("voucherRedeemed", false);
        booking.put("comment", body.path("comment").asText(""));
        if (letsplay) {
            booking.put("court", body.path("court").asInt());
            booking.put("shared", body.path("shared").asBoolean() ? 1 : 0);
        }
        booking.putObject("customData").put("pax", pax).put("voucherCode", body.path("voucherCode").asText(""));
        // a catalogue product's booking: the product and type, at the type's price
        JsonNode producto = bookingItem(body);
        double precioProducto = price(info, service, producto, pax);
        if (precioProducto >= 0) {
            ((ObjectNode) booking.path("customData")).set("bookingItem", producto);
            booking.put("bookingPrice", precioProducto);
            booking.put("bookingFinalPrice", precioProducto);
        }
        // the voucher is redeemed with the booking: its value off the price, in percent (its campaign's valueType 1) or as an amount (0)
        if (vale != null) {
            JsonNode campana = stay.path("campaigns").path(vale.path("campaign").asText());
            double precio = booking.path("bookingPrice").asDouble(), valor = vale.path("voucherValue").asDouble();
            booking.put("bookingPrice", precio);
            booking.put("bookingFinalPrice", Math.max(0, campana.path("valueType").asInt() == 1 ? precio - precio * valor / 100 : precio - valor));
            booking.put("voucherRedeemed", true);
            ((ObjectNode) booking.path("customData")).put("campaign", vale.path("campaign").asInt());
            vale.put("status", 1);
            vale.put("ts", booking.path("ts").asText());
        }
        return ok(booking);
    }

    /** A booking's or turn request's bookingItem ({product, productType}) as an object, also when it comes as its text. */
    private static JsonNode bookingItem(JsonNode body) {
        return body.path("bookingItem").isTextual() ? json(body.path("bookingItem").asText().getBytes()) : body.path("bookingItem");
    }

    /** What the party pays for the service's product type the bookingItem names: the type's price times the party; -1 when it names none. */
    private static double price(JsonNode info, int service, JsonNode producto, int pax) {
        JsonNode tipo = establishment.path("modulesData").path(info.path("cmsModule").asText()).path("items").path(String.valueOf(service))
                .path("productTypes").path(producto.path("productType").asText());
        return !tipo.isMissingNode() && tipo.path("product").asInt() == producto.path("product").asInt() ? tipo.path("price").asDouble() * pax : -1;
    }

    private static ObjectNode bookingOf(ObjectNode stay, JsonNode body) {
        for (JsonNode b : stay.path("bookings")) {
            if (b.path("id").asInt() == body.path("bookingId").asInt() && b.path("service").asInt() == body.path("service").asInt()) {
                return (ObjectNode) b;
            }
        }
        return null;
    }

    /** {bookingId, service}: the caller's booking, cancelled by the guest (status 2). */
    private static JsonNode bookingsCancel(Map<String, String> q, JsonNode body) {
        ObjectNode stay = guestStay(q);
        ObjectNode booking = stay == null ? null : bookingOf(stay, body);
        if (booking == null) {
            return error("BOOKING_NOT_FOUND");
        }
        int status = booking.path("status").asInt();
        if (status == 2 || status == 3) {
            return error("BOOKING_ALREADY_CANCELLED");
        }
        booking.put("status", 2);
        booking.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        return ok(booking);
    }

    /** {service, bookingId, bookingDate, turn}: one of the staff's proposals, taken; the booking moves to it (status 5). */
    private static JsonNode acceptProposal(Map<String, String> q, JsonNode body) {
        ObjectNode stay = guestStay(q);
        ObjectNode booking = stay == null ? null : bookingOf(stay, body);
        if (booking == null || booking.path("status").asInt() != 4) {
            return error("BOOKING_NOT_FOUND");
        }
        for (JsonNode p : booking.path("proposals")) {
            if (p.path("bookingDate").asText().equals(body.path("bookingDate").asText()) && p.path("turn").asInt() == body.path("turn").asInt()) {
                booking.put("bookingDate", p.path("bookingDate").asText());
                booking.put("bookingHour", p.path("bookingHour").asText());
                booking.put("turn", p.path("turn").asInt());
                booking.put("status", 5);
                booking.remove("proposals");
                booking.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
                return ok(booking);
            }
        }
        return error("PROPOSAL_NOT_FOUND");
    }

    /** {service}: the service's turns (theme-park show times), by start. */
    private static JsonNode serviceTurns(JsonNode body) {
        JsonNode info = service(body.path("service").asInt());
        if (info.isMissingNode()) {
            return error("SERVICE_NOT_FOUND");
        }
        List<JsonNode> lista = new ArrayList<JsonNode>();
        for (JsonNode t : info.path("turns")) lista.add(t);
        Collections.sort(lista, (a, b) -> a.path("starts").asText().compareTo(b.path("starts").asText()));
        return ok(MAPPER.createArrayNode().addAll(lista));
    }

    /** {date}: the sessions of the establishment's shows (module 11) that day, [{item, starts, ends}] by start. */
    private static JsonNode wtdnShows(JsonNode datos, JsonNode body) {
        List<JsonNode> lista = new ArrayList<JsonNode>();
        Iterator<Map.Entry<String, JsonNode>> it = datos.path("establishment").path("modulesData").path("11").path("items").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            for (JsonNode sesion : e.getValue().path("info").path("calendar")) {
                if (sesion.path("date").asText().equals(body.path("date").asText())) {
                    ObjectNode s = MAPPER.createObjectNode().put("item", Integer.parseInt(e.getKey()));
                    s.put("starts", sesion.path("starts").asText());
                    s.put("ends", sesion.path("ends").asText());
                    lista.add(s);
                }
            }
        }
        Collections.sort(lista, (a, b) -> a.path("starts").asText().compareTo(b.path("starts").asText()));
        return ok(MAPPER.createArrayNode().addAll(lista));
    }

    /** Who said "I'll be there" to a session, by "service/day/hour". */
    private static final Map<String, List<String>> participants = new HashMap<String, List<String>>();

    /** join / leave {day, service, hour}: the caller joins or leaves the session; participants: who has joined it. */
    private static JsonNode illBeThere(String action, Map<String, String> q, JsonNode body) {
        ObjectNode user = users.get(q.get("userkey"));
        JsonNode info = service(body.path("service").asInt());
        if (user == null || info.isMissingNode()) {
            return error(user == null ? "USER_NOT_FOUND" : "SERVICE_NOT_FOUND");
        }
        String hora = body.path("hour").asText("");
        boolean sesion = false;
        for (JsonNode s : info.path("calendar")) {
            sesion |= s.path("date").asText().equals(body.path("day").asText()) && !hora.isEmpty() && s.path("starts").asText().startsWith(hora.length() > 5 ? hora.substring(0, 5) : hora);
        }
        if (!sesion) {
            return error("SESSION_NOT_FOUND");
        }
        String clave = body.path("service").asInt() + "/" + body.path("day").asText() + "/" + hora.substring(0, Math.min(5, hora.length()));
        if (!participants.containsKey(clave)) {
            participants.put(clave, new ArrayList<String>());
        }
        List<String> lista = participants.get(clave);
        String key = q.get("userkey");
        if (action.equals("join")) {
            if (!lista.contains(key)) lista.add(key);
            return ok(MAPPER.createObjectNode().put("participants", lista.size()));
        } else if (action.equals("leave")) {
            lista.remove(key);
            return ok(MAPPER.createObjectNode().put("participants", lista.size()));
        } else if (action.equals("participants")) {
            ArrayNode gente = MAPPER.createArrayNode();
            for (String k : lista) {
                ObjectNode u = users.get(k);
                ObjectNode p = gente.addObject();
                p.put("uid", u.path("uid").asInt());
                p.put("name", u.path("name").asText());
                p.put("country", u.path("country").asText());
                p.put("gender", u.path("gender").asInt(0));
                p.set("socialNetworks", u.path("socialNetworks"));
            }
            return ok(gente);
        }
        return error("UNKNOWN_ENDPOINT");
    }

    /** The campaigns of the caller's stay that can be redeemed today, [{id, itemType, itemId, ...}]. */
    private static JsonNode campaignsActive(Map<String, String> q) {
        ObjectNode stay = guestStay(q);
        ArrayNode lista = MAPPER.createArrayNode();
        String hoy = LocalDate.now().toString();
        if (stay != null) {
            for (JsonNode c : stay.path("campaigns")) {
                if (hoy.compareTo(c.path("redeemFrom").asText("0000")) >= 0 && hoy.compareTo(c.path("redeemTo").asText("9999")) <= 0) {
                    lista.add(c);
                }
            }
        }
        return ok(lista);
    }

    // ------------------------------------------------------------------ search

    /** /elastic/stay/establishment/_search: the establishments' search documents that the query matches. */
    private static JsonNode search(String path, Map<String, String> q, JsonNode body) {
        if (!path.equals("/elastic/stay/establishment/_search")) {
            // Any other path under /elastic/ gets this API's own {success:false, errors} body with
            // status 200, whereas Elasticsearch answers a request it cannot serve with an error
            // status and its own error body.
            return error("UNKNOWN_INDEX");
        }
        List<JsonNode> docs = new ArrayList<JsonNode>();
        for (JsonNode datos : resorts.values()) {
            ObjectNode d = datos.path("establishment").deepCopy();
            d.remove(NOT_IN_SEARCH);
            if (!body.has("query") || matches(d, body.path("query"))) {
                docs.add(d);
            }
        }
        // Only the first sort entry is read, and only when it is a _geo_distance sort; any other
        // sort leaves the documents in the order of the data, whereas Elasticsearch would order
        // the hits by it.
        final JsonNode geo = first(body.path("sort")).path("_geo_distance");
        if (!geo.isMissingNode()) {
            final int orden = "desc".equals(geo.path("order").asText()) ? -1 : 1;
            Collections.sort(docs, (a, b) -> orden * Double.compare(geoKm(a, geo), geoKm(b, geo)));
        }
        int from = body.path("from").asInt(parse(q.get("from"), 0));
        int size = body.path("size").asInt(parse(q.get("size"), 10));
        ObjectNode reply = MAPPER.createObjectNode();
        // took, max_score and every hit's _score are fixed values here, 1 and 1.0, unlike
        // Elasticsearch, which reports the time spent and relevance scores; without a geo sort the
        // hits come in the data's order, not by score.
        reply.put("took", 1);
        reply.put("timed_out", false);
        ObjectNode hits = reply.putObject("hits");
        hits.put("total", docs.size());
        hits.put("max_score", 1.0);
        ArrayNode lista = hits.putArray("hits");
        for (int i = from; i < docs.size() && i < from + size; i++) {
            ObjectNode hit = lista.addObject();
            hit.put("_index", "stay");
            hit.put("_type", "establishment");
            hit.put("_id", docs.get(i).path("id").asText());
            hit.put("_score", 1.0);
            hit.set("_source", docs.get(i));
            if (!geo.isMissingNode()) {
                hit.putArray("sort").add(geoKm(docs.get(i), geo));
            }
        }
        return reply;
    }

    /** Whether the document matches an Elasticsearch 1.x query or filter clause. */
    private static boolean matches(JsonNode doc, JsonNode clause) {
        Iterator<Map.Entry<String, JsonNode>> it = clause.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            JsonNode v = e.getValue();
            boolean ok = true;
            switch (e.getKey()) {
                case "filtered":
                    ok = matches(doc, v.path("query")) && matches(doc, v.path("filter"));
                    break;
                case "query":
                case "filter":
                    ok = matches(doc, v);
                    break;
                case "bool": {
                    for (JsonNode c : list(v.path("must"))) ok &= matches(doc, c);
                    for (JsonNode c : list(v.path("must_not"))) ok &= !matches(doc, c);
                    // A non-empty should list always needs one match here, even beside must
                    // clauses, unlike an Elasticsearch bool query in query context, where should
                    // clauses are optional once a must or filter clause is present.
                    boolean alguno = list(v.path("should")).isEmpty();
                    for (JsonNode c : list(v.path("should"))) alguno |= matches(doc, c);
                    ok &= alguno;
                    break;
                }
                case "not":
                    ok = !matches(doc, v.has("filter") ? v.path("filter") : v);
                    break;
                case "exists":
                case "missing":
                    ok = values(doc, v.path("field").asText()).isEmpty() == e.getKey().equals("missing");
                    break;
                case "match":
                case "term":
                case "terms":
                case "wildcard":
                case "range":
                    ok = fieldMatches(doc, e.getKey(), v);
                    break;
                case "geo_distance":
                    ok = geoKm(doc, v) <= km(v.path("distance").asText("0"));
                    break;
                // A clause type not listed here is skipped and counts as a match, whereas
                // Elasticsearch rejects a query or filter type it does not know with a parse
                // error.
                default:
                    break;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static boolean fieldMatches(JsonNode doc, String tipo, JsonNode v) {
        Map.Entry<String, JsonNode> campo = v.fields().next();
        JsonNode cond = campo.getValue();
        if (!tipo.equals("range") && cond.isObject()) {
            cond = cond.has("query") ? cond.path("query") : cond.path("value");
        }
        for (JsonNode valor : values(doc, campo.getKey())) {
            // Both the document's value and the query's value are lowercased, so term, terms and
            // wildcard match regardless of case here; Elasticsearch does not lowercase a term's
            // value, so a term with capitals misses lowercased tokens.
            String texto = valor.asText().toLowerCase();
            if (tipo.equals("range")) {
                // range compares numbers only: a text value such as a date becomes a number
                // through Jackson's asDouble (0.0 when it is not numeric), unlike Elasticsearch,
                // which compares dates and strings in their own order.
                double n = valor.asDouble();
                if ((!cond.has("gte") || n >= cond.path("gte").asDouble()) && (!cond.has("gt") || n > cond.path("gt").asDouble())
                        && (!cond.has("lte") || n <= cond.path("lte").asDouble()) && (!cond.has("lt") || n < cond.path("lt").asDouble())) {
                    return true;
                }
            } else if (tipo.equals("terms")) {
                for (JsonNode t : cond) if (texto.equals(t.asText().toLowerCase())) return true;
            } else if (tipo.equals("wildcard")) {
                String regex = ("\\Q" + cond.asText().toLowerCase() + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
                if (texto.matches(regex)) return true;
                // a text field is searched by its words, as Elasticsearch analyzes it
                for (String palabra : words(texto)) if (palabra.matches(regex)) return true;
            } else if (texto.equals(cond.asText().toLowerCase())
                    || (tipo.equals("term") && Arrays.asList(words(texto)).contains(cond.asText().toLowerCase()))
                    || (tipo.equals("match") && Arrays.asList(words(texto)).containsAll(Arrays.asList(words(cond.asText()))) && words(cond.asText()).length > 0)) {
                // match needs every word of the query among the value's words, as Elasticsearch
                // does only with operator "and"; Elasticsearch's default operator is "or", where
                // any one word is enough.
                return true;
            }
        }
        return false;
    }

    /** The values at a dotted field path, arrays flattened. */
    private static List<JsonNode> values(JsonNode node, String campo) {
        List<JsonNode> lista = new ArrayList<JsonNode>();
        if (node.isArray()) {
            for (JsonNode n : node) lista.addAll(values(n, campo));
        } else if (campo.isEmpty()) {
            if (!node.isMissingNode() && !node.isNull()) lista.add(node);
        } else {
            int punto = campo.indexOf('.');
            String cabeza = punto < 0 ? campo : campo.substring(0, punto);
            lista.addAll(values(node.path(cabeza), punto < 0 ? "" : campo.substring(punto + 1)));
        }
        return lista;
    }

    /** Kilometres between the document's point and the point of a geo_distance clause or sort. */
    private static double geoKm(JsonNode doc, JsonNode geo) {
        Iterator<Map.Entry<String, JsonNode>> it = geo.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            // The centre point is read only as an object with lat and lon; Elasticsearch also
            // accepts a "lat,lon" string, a [lon, lat] array or a geohash, which here find no
            // point and give Double.MAX_VALUE.
            if (e.getValue().isObject() && e.getValue().has("lat")) {
                JsonNode p = doc.path(e.getKey());
                double lat1 = Math.toRadians(p.path("lat").asDouble()), lat2 = Math.toRadians(e.getValue().path("lat").asDouble());
                double dlat = lat2 - lat1, dlon = Math.toRadians(e.getValue().path("lon").asDouble() - p.path("lon").asDouble());
                double a = Math.sin(dlat / 2) * Math.sin(dlat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dlon / 2) * Math.sin(dlon / 2);
                return p.has("lat") ? 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) : Double.MAX_VALUE;
            }
        }
        return Double.MAX_VALUE;
    }

    /** "10km", "500m", "3mi" or a number of metres, in kilometres. */
    private static double km(String distance) {
        String d = distance.trim().toLowerCase();
        double n = Double.parseDouble(d.replaceAll("[a-z ]", ""));
        // Only km and mi are recognised as units, and anything else is read as metres, so "2nmi"
        // counts as 2 miles and "100yd" as 100 metres, unlike Elasticsearch, which knows those
        // units.
        return d.endsWith("km") ? n : d.endsWith("mi") ? n * 1.609344 : n / 1000;
    }

    private static List<JsonNode> list(JsonNode node) {
        List<JsonNode> lista = new ArrayList<JsonNode>();
        if (node.isArray()) {
            for (JsonNode n : node) lista.add(n);
        } else if (node.isObject()) {
            lista.add(node);
        }
        return lista;
    }

    private static JsonNode first(JsonNode node) {
        return node.isArray() ? node.path(0) : node;
    }

    // ------------------------------------------------------------------ HTTP helpers

    private static ObjectNode ok(JsonNode data) {
        ObjectNode reply = MAPPER.createObjectNode();
        reply.put("success", true);
        reply.set("data", data);
        return reply;
    }

    private static ObjectNode error(String key) {
        ObjectNode reply = MAPPER.createObjectNode();
        reply.put("success", false);
        reply.putArray("errors").add(key);
        return reply;
    }

    /** The raw (not URL-decoded, as the app sends it) query parameters. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String par : raw.split("&")) {
                int igual = par.indexOf('=');
                if (igual > 0) q.put(par.substring(0, igual), par.substring(igual + 1));
            }
        }
        return q;
    }

    private static int parse(String n, int defecto) {
        try {
            return Integer.parseInt(n.trim());
        } catch (Exception e) {
            return defecto;
        }
    }

    private static JsonNode json(byte[] body) {
        try {
            JsonNode n = MAPPER.readTree(body);
            return n == null || n.isMissingNode() ? MAPPER.createObjectNode() : n;
        } catch (Exception e) {
            return MAPPER.createObjectNode();
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] bytes(Object o) throws Exception {
        return (o instanceof String ? (String) o : MAPPER.writeValueAsString(o)).getBytes("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
