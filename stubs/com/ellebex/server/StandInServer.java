package com.ellebex.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/*
 * StandInServer: a stand-in for the app's backend, which cannot be had here. A small HTTP server on
 * 127.0.0.1 (the JDK's HttpServer and Gson) serving the paths of common/GetURL.java that
 * common/IntefaceManager calls, from the data file data.json beside this class. It is not the real
 * backend: it keeps that file's tables in memory and does the work from them (login and expiring
 * tokens, filters, paging, counts, edits, uploaded photos). start() starts it once; reset() reloads
 * the data file.
 *
 * Reply envelope, the one JSON form of every /API/ path (IntefaceManager reads the same):
 *   {"status":1,"msg":"","total":N,"rows":[...]}
 *   status 1 = done, 0 = refused (msg says why: wrong password, bad or expired token, unknown record);
 *   rows = the records of the requested page (a single object is rows[0]); total = all matching records.
 * Requests send form fields (multipart when a photo goes up). Every path but login.php needs the token
 * that login.php issued. Other paths ("/pic/NAME") serve pictures: uploads, then the files beside this.
 */
public class StandInServer {
    private static final String DIR = "stubs/com/ellebex/server/";
    private static final long TOKEN_LIFE = 2 * 60 * 60 * 1000L;
    private static final List<String> MODULES = Arrays.asList("ZHYD", "SMOKE", "GAS", "SHUI", "LAB", "SYS");
    private static final Gson GSON = new Gson();
    private static final Map<String, JsonObject> sessions = new HashMap<>();
    private static String base;
    private static File uploads;
    private static JsonObject db;
    private static int seq;

    /** Starts the server once (later calls return the same) and returns its base URL. */
    public static synchronized String start() {
        if (base == null) {
            try {
                reset();
                uploads = Files.createTempDirectory("standin-pic").toFile();
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", StandInServer::handle);
                server.start();
                base = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return base;
    }

    /** Reloads the data file and forgets the issued tokens. */
    public static synchronized void reset() {
        try (Reader r = new InputStreamReader(new FileInputStream(DIR + "data.json"), UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        byte[] out;
        try {
            if (path.startsWith("/API/")) {
                out = GSON.toJson(answer(path, params(ex))).getBytes(UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else {
                String name = new File(path).getName();
                File f = new File(uploads, name);
                out = Files.readAllBytes((f.exists() ? f : new File(DIR + name)).toPath());
            }
        } catch (IOException e) {
            code = 404;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    // ---- requests: query and form fields, keys matched in any case; an uploaded file becomes its path

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        form(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/")) {
            form(body.toString("UTF-8"), p);
            return p;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.toString("ISO-8859-1").split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            String name = attr(part, "name"), file = attr(part, "filename");
            if (h < 0 || name == null) continue;
            byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
            if (file == null) {
                p.put(name, new String(data, UTF_8));
            } else if (data.length > 0) {
                String stored = "up" + (++seq) + "_" + new File(file).getName();
                Files.write(new File(uploads, stored).toPath(), data);
                p.put(name, "pic/" + stored);
            }
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static String attr(String part, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(part.substring(0, Math.max(0, part.indexOf("\r\n\r\n"))));
        return m.find() ? m.group(1) : null;
    }

    // ---- the API: one handler per path family, "/API/v2/DIR/module_operation.php"

    private static synchronized JsonObject answer(String path, Map<String, String> p) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        String[] parts = name.split("_", 2);
        String module = parts[0].toUpperCase();
        String op = MODULES.contains(module) ? parts[1] : name;
        if (op.equals("login")) return login(p);
        JsonObject me = sessions.get(p.get("token"));
        if (me == null || me.get("EXPIRES").getAsLong() < Instant.now().toEpochMilli()) return fail("token invalid or expired");
        try {
            if (module.equals("LAB")) return lab(op, p, me);
            if (MODULES.contains(module) && !module.equals("SYS")) return module(module, op, p, me);
            return sys(op, p, me);
        } catch (RuntimeException e) {
            return fail(String.valueOf(e));
        }
    }

    private static JsonObject login(Map<String, String> p) {
        for (JsonObject u : table("users")) {
            if (s(u, "LOGIN").equals(p.get("username")) && s(u, "PASSWORD").equals(p.get("password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                long expires = Instant.now().toEpochMilli() + TOKEN_LIFE;
                JsonObject me = u.deepCopy();
                me.addProperty("EXPIRES", expires);
                sessions.put(token, me);
                JsonObject row = new JsonObject();
                row.addProperty("token", token);
                row.addProperty("timeout", String.valueOf(expires));
                row.addProperty("ISUSER", s(u, "ISUSER"));
                return ok(Collections.singletonList(row));
            }
        }
        return fail("wrong user name or password");
    }

    private static JsonObject sys(String op, Map<String, String> p, JsonObject me) {
        Set<String> mine = projects(me);
        switch (op) {
            case "login_info_get": {
                JsonObject row = find("users", "LOGIN", s(me, "LOGIN")).deepCopy();
                row.remove("PASSWORD");
                return ok(Collections.singletonList(row));
            }
            case "agent_user_get":
                return page(has(p, "parentid") ? filter(table("agents"), p, "parentid=PARENTID")
                        : filter(table("agents"), Collections.singletonMap("aid", s(me, "AID")), "aid=AID"), p);
            case "industry_get": {
                JsonObject row = new JsonObject();
                row.add("industrys", db.get("industrys"));
                row.add("masters", db.get("masters"));
                return ok(Collections.singletonList(row));
            }
            case "customer_user_get": {
                List<JsonObject> l = new ArrayList<>();
                Set<String> agents = has(p, "agentid") ? subtree(p.get("agentid")) : null;
                for (JsonObject c : filter(table("customers"), p, "industryid=INDUSTRYID", "areaid=AREAID", "searchtext~C_NAME,ADDRESS")) {
                    String cid = s(c, "CID");
                    if (!mine.contains(cid) || agents != null && !agents.contains(s(c, "AID"))
                            || has(p, "type") && devices(p.get("type"), cid).isEmpty()) continue;
                    JsonObject v = c.deepCopy();
                    v.addProperty("A_NAME", s(find("agents", "AID", s(c, "AID")), "A_NAME"));
                    v.addProperty("LAB_DETECTOR_AMOUNT", String.valueOf(devices("LAB", cid).size()));
                    l.add(v);
                }
                return page(l, p);
            }
            case "customer_group_get":
                return ok(filter(table("groups"), p, "cid=CID"));
            case "get_detector_tree_by_cid": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : filter(table("groups"), p, "cid=CID")) {
                    JsonObject node = node(s(g, "GID"), "", s(g, "G_NAME"), "group");
                    JsonArray children = new JsonArray();
                    for (JsonObject d : devices("LAB", s(g, "CID")))
                        if (s(d, "GID").equals(s(g, "GID"))) children.add(node(s(g, "GID") + "-" + s(d, "ID"), s(g, "GID"), s(d, "NAME"), "detector"));
                    node.add("ltdcList", children);
                    l.add(node);
                }
                return ok(l);
            }
            case "get_alarm_detector_list_by_minute": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject r : sorted(table("records"), "UPDATATIME_1")) {
                    JsonObject v = record(r);
                    if (!s(r, "TYPE").equals("ALARM") || !mine.contains(s(v, "CID"))) continue;
                    v.addProperty("ALARMTIME", s(r, "UPDATATIME_1"));
                    l.add(v);
                }
                return page(l, p);
            }
            case "get_alarm_detector_list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject d : devices(p.get("type"), null))
                    if (s(d, "ALARM").equals("1") && mine.contains(s(d, "CID"))) l.add(device(d));
                return page(l, p);
            }
            case "maintain_service_get": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : filter(table("maintains"), p, "id=ID", "type=TYPE", "searchtext~CONTENT,PERSON,REMARK")) {
                    if (!mine.contains(s(m, "CID"))) continue;
                    JsonObject v = m.deepCopy();
                    JsonObject d = find("devices", "ID", s(m, "ID"));
                    v.addProperty("NAME", s(d, "NAME"));
                    v.addProperty("C_NAME", s(find("customers", "CID", s(m, "CID")), "C_NAME"));
                    l.add(v);
                }
                return page(sorted(l, "MAINTAINTIME"), p);
            }
            case "maintain_service_edit": {
                JsonObject m = has(p, "MID") ? find("maintains", "MID", p.get("MID")) : add("maintains", "MID", "M");
                if (m == null) return fail("no such record");
                put(m, p, "MID");
                JsonObject d = find("devices", "ID", s(m, "ID"));
                if (d != null) m.addProperty("CID", s(d, "CID"));
                return ok(Collections.singletonList(m));
            }
            case "qrcode": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject d : table("devices")) {
                    if (!p.containsKey("code") || !Arrays.asList(s(d, "CRCID"), s(d, "ID"), s(d, "SN")).contains(p.get("code"))) continue;
                    JsonObject v = device(d), row = new JsonObject();
                    for (String[] f : new String[][]{{"id", "ID"}, {"CRCID", "CRCID"}, {"simCard", "simCard"}, {"type_text", "TYPE"},
                            {"location", "location"}, {"cName", "C_NAME"}, {"online", "ONLINE"}, {"alarm", "ALARM"}, {"updataDate", "UPDATATIME"}})
                        row.addProperty(f[0], s(v, f[1]));
                    l.add(row);
                }
                return ok(l);
            }
        }
        return fail("unknown path " + op);
    }

    /** ZHYD, SMOKE, GAS and SHUI: devices and their alarm/offline/fault records. */
    private static JsonObject module(String module, String op, Map<String, String> p, JsonObject me) {
        Set<String> mine = projects(me);
        switch (op) {
            case "detector_get_by_id":
            case "detail_get_by_id": {
                JsonObject d = find("devices", "ID", p.get("id"));
                return ok(d == null || !s(d, "MODULE").equals(module) || !mine.contains(s(d, "CID")) ? Collections.<JsonObject>emptyList() : Collections.singletonList(device(d)));
            }
            case "detectorlist_get": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject d : filter(devices(module, null), p, "cid=CID", module.equals("ZHYD") ? "type=TYPE" : "gid=GID", "searchtext~NAME,ID,location"))
                    if (mine.contains(s(d, "CID"))) l.add(device(d));
                return page(l, p);
            }
            case "history_get_by_id":
            case "get_alarm_list_by_yearmonth": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject r : filter(sorted(table("records"), "UPDATATIME_1"), p, "id=ID", "yearmonth=YEARMONTH")) {
                    JsonObject v = record(r);
                    if (s(v, "MODULE").equals(module) && mine.contains(s(v, "CID")) && (!has(p, "cid") || s(v, "CID").equals(p.get("cid")))) l.add(v);
                }
                return page(l, p);
            }
            case "history_edit": {
                JsonObject r = find("records", "KEY", p.get("key"));
                if (r == null || has(p, "yearmonth") && !s(r, "YEARMONTH").equals(p.get("yearmonth"))) return fail("no such record");
                r.addProperty("USER_REMARK", p.get("user_remark"));
                return ok(Collections.singletonList(record(r)));
            }
            case "alarm_list": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject d : devices(module, p.get("cid")))
                    if (s(d, "ALARM").equals("1") || s(d, "ONLINE").equals("0")) l.add(device(d));
                return page(l, p);
            }
            case "history_get_alarm_amount": {
                List<JsonObject> days = new ArrayList<>();
                YearMonth ym = YearMonth.parse(p.get("yearmonth"), DateTimeFormatter.ofPattern("yyyyMM"));
                List<JsonObject> month = monthRecords(module, p);
                for (int day = 1; day <= ym.lengthOfMonth(); day++) {
                    String date = ym.atDay(day).toString();
                    int alarms = 0, offline = 0;
                    for (JsonObject r : month) {
                        if (!s(r, "UPDATATIME_1").startsWith(date)) continue;
                        if (s(r, "TYPE").equals("OFFLINE")) offline++;
                        else alarms++;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("date", date.substring(5));
                    row.addProperty("alarmNum", String.valueOf(alarms));
                    row.addProperty("offlineNum", String.valueOf(offline));
                    days.add(row);
                }
                return ok(days);
            }
            case "history_get_alarm_type_amount": {
                JsonObject row = new JsonObject();
                for (String kind : new String[]{"LD", "CW", "GZ", "GQY", "LX", "YW"}) {
                    int n = 0;
                    for (JsonObject r : monthRecords(module, p))
                        if (kind.equals("LX") ? s(r, "TYPE").equals("OFFLINE") : s(r, "ALARM_STATUS").contains("\"" + kind + "\"")) n++;
                    row.addProperty(kind, n);
                }
                return ok(Collections.singletonList(row));
            }
        }
        return fail("unknown path " + op);
    }

    /** 智慧巡检: LAB devices, tasks, inspection records and patrol staff. */
    private static JsonObject lab(String op, Map<String, String> p, JsonObject me) {
        Set<String> mine = projects(me);
        switch (op) {
            case "detector_get_by_id":
                return module("LAB", op, p, me);
            case "detector_getlist": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject d : filter(devices("LAB", null), p, "cid=CID", "gid=GID", "searchtext~NAME,ID,SN"))
                    if (mine.contains(s(d, "CID"))) l.add(device(d));
                return page(l, p);
            }
            case "patrols_getlist": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject st : filter(table("patrols"), p, "cid=CID", "keywords~S_NAME,CONTACTPHONE"))
                    if (mine.contains(s(st, "CID"))) l.add(patrol(st));
                return page(l, p);
            }
            case "patrols_edit": {
                JsonObject st = has(p, "SID") ? find("patrols", "SID", p.get("SID")) : add("patrols", "SID", "S");
                if (st == null) return fail("no such staff");
                put(st, p, "type", "SID");
                st.addProperty("AID", s(find("customers", "CID", s(st, "CID")), "AID"));
                st.addProperty(st.has("CREATEDATE") ? "CHANGTIME" : "CREATEDATE", now().substring(0, 10));
                return ok(Collections.singletonList(patrol(st)));
            }
            case "patrols_delete":
                return remove("patrols", "SID", p.get("SID"));
            case "task_delete":
                return remove("tasks", "TID", p.get("TID"));
            case "task_getlist": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject t : filter(table("tasks"), p, "cid=CID", "t_name~T_NAME"))
                    if (mine.contains(s(t, "CID"))) l.add(task(t));
                return page(sorted(l, "CREATEDATE"), p);
            }
            case "task_edit": {
                JsonObject t = has(p, "TID") ? find("tasks", "TID", p.get("TID")) : add("tasks", "TID", "T");
                if (t == null) return fail("no such task");
                put(t, p, "type", "TASK_DETECTOR", "TID");
                if (p.containsKey("TASK_DETECTOR")) t.add("TASK_DETECTOR", JsonParser.parseString(p.get("TASK_DETECTOR")));
                if (!t.has("CREATEDATE")) t.addProperty("CREATEDATE", now().substring(0, 10));
                return ok(Collections.singletonList(task(t)));
            }
            case "task_get_by_id": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject t : table("tasks")) {
                    if (!detectors(t).contains(p.get("id"))) continue;
                    JsonObject v = new JsonObject();
                    for (String f : new String[]{"TID", "T_NAME", "TASK_ENDDATE"}) v.addProperty(f, s(t, f));
                    v.addProperty("RESULT", inspection(p.get("id"), s(t, "TID")) == null ? "0" : "1");
                    l.add(v);
                }
                return ok(l);
            }
            case "task_get_detail_by_id": {
                JsonObject t = find("tasks", "TID", p.get("TID"));
                if (t == null) return ok(Collections.<JsonObject>emptyList());
                JsonObject v = task(t), r = inspection(p.get("ID"), p.get("TID"));
                for (String f : new String[]{"FAULT", "FAULT_REPAIR", "FAULT_REMARK", "FAULT_PICURL"})
                    v.addProperty(f, r == null ? (f.endsWith("REMARK") || f.endsWith("PICURL") ? "" : "0") : s(r, f));
                return ok(Collections.singletonList(v));
            }
            case "history_add": {
                JsonObject d = find("devices", "ID", p.get("ID"));
                if (d == null || !has(p, "TID")) return fail("no such device or task");
                JsonObject r = add("inspections", "KEY", "H");
                String time = now(), picture = p.containsKey("FAULT_PICURL") && p.get("FAULT_PICURL").startsWith("pic/") ? p.get("FAULT_PICURL") : "";
                for (String f : new String[]{"ID", "TID", "ALARM", "FAULT", "FAULT_REPAIR", "FAULT_REMARK"}) r.addProperty(f, p.containsKey(f) ? p.get(f) : f.endsWith("REMARK") ? "" : "0");
                r.addProperty("FAULT_PICURL", picture);
                r.addProperty("SID", s(me, "SID"));
                r.addProperty("ALARM_REMARK", "");
                r.addProperty("USER_REMARK", "null");
                r.addProperty("UPDATATIME", time);
                r.addProperty("YEARMONTH", time.substring(0, 7).replace("-", ""));
                for (String f : new String[]{"ALARM", "FAULT", "FAULT_REPAIR", "FAULT_REMARK", "FAULT_PICURL", "UPDATATIME"}) d.add(f, r.get(f));
                return ok(Collections.singletonList(record(r)));
            }
            case "history_get_by_id":
            case "history_by_taskid":
            case "history_get_fault_list_by_cid": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject r : filter(sorted(table("inspections"), "UPDATATIME"), p, "id=ID", "tid=TID", "yearmonth=YEARMONTH")) {
                    JsonObject v = record(r);
                    if ((!has(p, "cid") || s(v, "CID").equals(p.get("cid"))) && (!op.contains("fault") || s(r, "FAULT").equals("1"))) l.add(v);
                }
                return page(l, p);
            }
            case "history_edit_by_key": {
                JsonObject r = find("inspections", "KEY", p.get("KEY"));
                if (r == null || !s(r, "YEARMONTH").equals(p.get("YEARMONTH"))) return fail("no such record");
                r.addProperty("USER_REMARK", p.get("USER_REMARK"));
                return ok(Collections.singletonList(record(r)));
            }
            case "uninspection_detector_get": {
                JsonObject t = find("tasks", "TID", p.get("TID"));
                List<JsonObject> l = new ArrayList<>();
                for (String id : t == null ? Collections.<String>emptyList() : detectors(t))
                    if (inspection(id, s(t, "TID")) == null && find("devices", "ID", id) != null) l.add(device(find("devices", "ID", id)));
                return page(l, p);
            }
            case "property_basic_information": {
                String cid = p.get("CID"), month = p.get("YEARMONTH");
                List<JsonObject> labs = devices("LAB", cid);
                int alarm = 0, fault = 0, tasks = 0;
                for (JsonObject d : labs) {
                    if (s(d, "ALARM").equals("1")) alarm++;
                    if (s(d, "FAULT").equals("1")) fault++;
                }
                for (JsonObject t : filter(table("tasks"), p, "cid=CID"))
                    if (s(t, "TASK_ENDDATE").replace("-", "").startsWith(month)) tasks++;
                JsonObject row = new JsonObject();
                row.addProperty("detector_amount", String.valueOf(labs.size()));
                row.addProperty("lab_task_amount", String.valueOf(tasks));
                JsonArray details = new JsonArray();
                for (Object[] kv : new Object[][]{{"设备总数", labs.size()}, {"报警", alarm}, {"故障", fault}}) {
                    JsonObject detail = new JsonObject();
                    detail.addProperty("name", (String) kv[0]);
                    detail.addProperty("number", String.valueOf(kv[1]));
                    details.add(detail);
                }
                row.add("labDetails", details);
                JsonArray staff = new JsonArray();
                for (JsonObject st : filter(table("patrols"), p, "cid=CID")) staff.add(patrol(st));
                row.add("labPatrols", staff);
                return ok(Collections.singletonList(row));
            }
        }
        return sys(op, p, me);
    }

    // ---- views: stored rows with the fields joined from the rows they name

    private static JsonObject device(JsonObject d) {
        JsonObject v = d.deepCopy(), c = find("customers", "CID", s(d, "CID"));
        v.addProperty("C_NAME", s(c, "C_NAME"));
        v.addProperty("AID", s(c, "AID"));
        v.addProperty("G_NAME", s(find("groups", "GID", s(d, "GID")), "G_NAME"));
        return v;
    }

    /** An alarm/offline/fault record or a LAB inspection, with its device, task and staff fields. */
    private static JsonObject record(JsonObject r) {
        JsonObject v = device(find("devices", "ID", s(r, "ID")));
        v.addProperty("EQUIPMENT_TYPE", s(v, "TYPE"));
        if (!r.has("TID")) {
            v.addProperty("STATE", s(r, "TYPE"));
            v.addProperty("ONLINE", s(r, "TYPE").equals("OFFLINE") ? "0" : "1");
            v.addProperty("ALARM", s(r, "TYPE").equals("ALARM") ? "0" : "1");
        }
        for (Map.Entry<String, JsonElement> e : r.entrySet()) v.add(e.getKey(), e.getValue());
        JsonObject t = find("tasks", "TID", s(r, "TID"));
        if (t != null) {
            v.addProperty("T_NAME", s(t, "T_NAME"));
            v.addProperty("TASK_TYPE", s(t, "TASK_TYPE"));
            v.addProperty("S_NAME", s(find("patrols", "SID", s(r, "SID")), "S_NAME"));
        }
        return v;
    }

    /** A task with its detectors as JSON text and its progress: inspected detectors / all. */
    private static JsonObject task(JsonObject t) {
        JsonObject v = t.deepCopy();
        List<String> ids = detectors(t);
        int done = 0;
        for (String id : ids) if (inspection(id, s(t, "TID")) != null) done++;
        v.addProperty("TASK_DETECTOR", GSON.toJson(t.get("TASK_DETECTOR")));
        v.addProperty("TASK_PROGRESS", ids.isEmpty() ? "0" : String.valueOf((float) done / ids.size()));
        v.addProperty("C_NAME", s(find("customers", "CID", s(t, "CID")), "C_NAME"));
        v.addProperty("A_NAME", s(find("agents", "AID", s(t, "AID")), "A_NAME"));
        return v;
    }

    private static JsonObject patrol(JsonObject st) {
        JsonObject v = st.deepCopy();
        v.addProperty("A_NAME", s(st, "S_NAME"));
        v.addProperty("C_NAME", s(find("customers", "CID", s(st, "CID")), "C_NAME"));
        return v;
    }

    private static JsonObject node(String key, String parent, String title, String type) {
        JsonObject n = new JsonObject();
        n.addProperty("key", key);
        n.addProperty("parent_key", parent);
        n.addProperty("title", title);
        n.addProperty("treetype", type);
        return n;
    }

    // ---- tables

    private static List<JsonObject> table(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject find(String table, String field, String value) {
        for (JsonObject o : table(table)) if (s(o, field).equals(value)) return o;
        return null;
    }

    /** A new row of the table, under the next free key of the form PREFIX + number. */
    private static JsonObject add(String table, String keyField, String prefix) {
        int n = table(table).size() + 1;
        while (find(table, keyField, prefix + n) != null) n++;
        JsonObject o = new JsonObject();
        o.addProperty(keyField, prefix + n);
        db.getAsJsonArray(table).add(o);
        return o;
    }

    private static JsonObject remove(String table, String keyField, String value) {
        JsonObject o = find(table, keyField, value);
        if (o == null) return fail("no such record");
        db.getAsJsonArray(table).remove(o);
        return ok(Collections.<JsonObject>emptyList());
    }

    /** Copies the request's fields into the row (matching its field names in any case), but those skipped. */
    private static void put(JsonObject row, Map<String, String> p, String... skip) {
        List<String> no = new ArrayList<>(Arrays.asList("token", "content-type"));
        for (String k : skip) no.add(k.toLowerCase());
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (no.contains(e.getKey().toLowerCase())) continue;
            String field = e.getKey().toUpperCase();
            for (String f : row.keySet()) if (f.equalsIgnoreCase(e.getKey())) field = f;
            row.addProperty(field, e.getValue());
        }
    }

    /** Keeps the rows matching each "param=FIELD" (equal) and "param~FIELD,FIELD" (in one of them) the request sends. */
    private static List<JsonObject> filter(List<JsonObject> rows, Map<String, String> p, String... pairs) {
        List<JsonObject> l = new ArrayList<>();
        next:
        for (JsonObject o : rows) {
            for (String pair : pairs) {
                String[] kv = pair.split("[=~]");
                String v = p.get(kv[0]);
                if (v == null || v.isEmpty() || v.equals("null")) continue;
                boolean hit = false;
                for (String f : kv[1].split(",")) hit |= pair.contains("~") ? s(o, f).contains(v) : s(o, f).equals(v);
                if (!hit) continue next;
            }
            l.add(o);
        }
        return l;
    }

    /** The page asked for by "page" (from 1) and "rows", and the count of all rows. */
    private static JsonObject page(List<JsonObject> l, Map<String, String> p) {
        int total = l.size();
        if (has(p, "page") && has(p, "rows")) {
            int rows = Integer.parseInt(p.get("rows")), from = (Integer.parseInt(p.get("page")) - 1) * rows;
            l = l.subList(Math.min(Math.max(from, 0), total), Math.min(Math.max(from + rows, 0), total));
        }
        return reply(1, "", total, l);
    }

    private static List<JsonObject> sorted(List<JsonObject> l, String field) {
        List<JsonObject> copy = new ArrayList<>(l);
        copy.sort((a, b) -> s(b, field).compareTo(s(a, field)));
        return copy;
    }

    private static List<JsonObject> devices(String module, String cid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : table("devices"))
            if (s(d, "MODULE").equals(module) && (cid == null || s(d, "CID").equals(cid))) l.add(d);
        return l;
    }

    private static List<JsonObject> monthRecords(String module, Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : filter(table("records"), p, "yearmonth=YEARMONTH")) {
            JsonObject v = record(r);
            if (s(v, "MODULE").equals(module) && s(v, "CID").equals(p.get("cid"))) l.add(v);
        }
        return l;
    }

    private static List<String> detectors(JsonObject task) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : task.getAsJsonArray("TASK_DETECTOR")) ids.add(s(e.getAsJsonObject(), "ID"));
        return ids;
    }

    private static JsonObject inspection(String id, String tid) {
        for (JsonObject r : table("inspections")) if (s(r, "ID").equals(id) && s(r, "TID").equals(tid)) return r;
        return null;
    }

    /** The projects an account sees: an agent those of every agent below him, the others their own. */
    private static Set<String> projects(JsonObject me) {
        Set<String> cids = new HashSet<>();
        if (!s(me, "ISUSER").equals("1")) cids.add(s(me, "CID"));
        else for (JsonObject c : table("customers")) if (subtree(s(me, "AID")).contains(s(c, "AID"))) cids.add(s(c, "CID"));
        return cids;
    }

    private static Set<String> subtree(String aid) {
        Set<String> ids = new HashSet<>(Collections.singleton(aid));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject a : table("agents")) if (ids.contains(s(a, "PARENTID"))) grew |= ids.add(s(a, "AID"));
        }
        return ids;
    }

    // ---- values and replies

    private static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean has(Map<String, String> p, String key) {
        return p.get(key) != null && !p.get(key).isEmpty();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JsonObject ok(List<JsonObject> rows) {
        return reply(1, "", rows.size(), rows);
    }

    private static JsonObject fail(String msg) {
        return reply(0, msg, 0, Collections.<JsonObject>emptyList());
    }

    private static JsonObject reply(int status, String msg, int total, List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.addProperty("total", total);
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        o.add("rows", a);
        return o;
    }
}
