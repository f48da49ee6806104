// Stand-in for the survey server (register.php, the records list and uploads/), which cannot be
// had here. It keeps its records in memory, starting from first-record.properties.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SurveyServer {
    static final String BASE = "/apps_file/suh/";
    static final char[] PASSWORD = "stand-in".toCharArray();
    // Each field that register.php takes, and the record field it is stored under.
    public static final String[][] FIELDS = {{"Name", "surveyed_person_name"}, {"age", "surveyed_person_age"},
            {"villg", "permanent_city_village"}, {"lankmark", "current_place_landmark"}, {"ward", "current_ward"},
            {"road", "current_street_road"}, {"daily_income", "daily_income"}, {"lat", "Latitudes"}, {"lang", "Longitides"},
            {"gender_radiogroup", "surveyed_person_gender"}, {"edu_radiogroup", "surveyed_person_education"},
            {"bpl_radiogroup", "BPL"}, {"voter_radiogroup", "voter_card"}, {"aadhar_radiogroup", "aadhar_card"},
            {"medical_radiogroup", "medical_insurance"}, {"account_radiogroup", "bank_account"},
            {"working_radiogroup", "working"}, {"work_type_radiogroup", "work_type"}, {"distr", "permanent_district"},
            {"state", "permanent_state"}, {"relign", "surveyed_person_religion"}, {"cast", "surveyed_person_caste"},
            {"marital_stus", "marital_status"}, {"slept", "where_sleep_inNight"}, {"homeless_Catg", "homeless_group"},
            {"UserEmailHolder", "UserEmailHolder"}, {"Aadhar", "AadharcardNumber"}};

    public final List<Map<String, String>> records = new ArrayList<>();
    private final HttpsServer server;

    private SurveyServer() throws Exception {
        Properties first = new Properties();
        try (InputStream in = new FileInputStream("stubs/first-record.properties")) {
            first.load(new InputStreamReader(in, "UTF-8"));
        }
        Map<String, String> record = new LinkedHashMap<>();
        for (String name : first.stringPropertyNames()) {
            record.put(name, first.getProperty(name));
        }
        records.add(record);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/keystore.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(BASE + "register.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, 200, register(new String(readAll(exchange.getRequestBody()), "UTF-8")).getBytes("UTF-8"));
            }
        });
        server.createContext(BASE + "records.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, 200, list().getBytes("UTF-8"));
            }
        });
        server.createContext(BASE + "uploads/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File photo = new File("stubs/uploads", new File(exchange.getRequestURI().getPath()).getName());
                if (photo.isFile()) {
                    reply(exchange, 200, Files.readAllBytes(photo.toPath()));
                } else {
                    reply(exchange, 404, "No such photo".getBytes("UTF-8"));
                }
            }
        });
    }

    public static SurveyServer start() throws Exception {
        SurveyServer survey = new SurveyServer();
        survey.server.start();
        return survey;
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores a posted form as a new record; the reply says which. */
    synchronized String register(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("id", String.valueOf(records.size() + 1));
        for (String[] field : FIELDS) {
            if (!form.containsKey(field[0])) {
                return "Not stored: the field " + field[0] + " is missing.";
            }
            record.put(field[1], form.get(field[0]));
        }
        records.add(record);
        return "Registered";
    }

    synchronized String list() {
        StringBuilder json = new StringBuilder("[");
        for (Map<String, String> record : records) {
            json.append(json.length() > 1 ? ",{" : "{");
            String comma = "";
            for (Map.Entry<String, String> field : record.entrySet()) {
                json.append(comma).append(quote(field.getKey())).append(':').append(quote(field.getValue()));
                comma = ",";
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
