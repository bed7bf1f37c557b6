/*
 * Stand-in for every remote host the app calls: the API host (ApiConstants.TALLEBEX_URL,
 * /api/v2/*), the parse host (PARSE_TALLEBEX_URL, /downloader/ and /convert2mp3/), Google's
 * suggestions (GOOGLE_URL, /complete/search), YouTube's watch pages (YOUTUBE_URL, /watch) and
 * the media and thumbnail files their answers name. One server on
 * 127.0.0.1 answers all of them; every answer is computed from catalog.json beside this file and
 * the request. Media are a few seconds of test picture and tone that /usr/bin/ffmpeg makes at the
 * first start into <java.io.tmpdir>/stubserver-media (kept there for later starts).
 *
 * URLs it hands out: media /media/<videoId>/<file> (HTTP Range answered with 206, the end clamped
 * to the file's last byte), thumbnails /vi/<videoId>/{default,mqdefault,hqdefault}.jpg.
 *
 * The watch page, GET /watch?v=<videoId> (other query parameters ignored), is HTML whose player
 * response sits in one script, on one line:
 *
 *   <script>var ytInitialPlayerResponse = {...};</script>
 *
 * The JSON is Gson's HTML-safe output ('<', '>', '=', '&' and '\'' written as Unicode escapes), so it runs from the
 * first '{' after "ytInitialPlayerResponse = " to the ';' right before "</script>"; the regex
 * "ytInitialPlayerResponse = (\{.*?\});</script>" finds it. Its shape:
 *
 *   {"playabilityStatus":{"status":"OK"},
 *    "videoDetails":{"videoId","title","author","channelId","shortDescription",
 *        "lengthSeconds":"212","viewCount":"98234",        (digit strings)
 *        "thumbnail":{"thumbnails":[{"url","width":120,"height":90},...]}},
 *    "streamingData":{"formats":[muxed streams],"adaptiveFormats":[
 *        {"itag":136,"url":"http://127.0.0.1:<port>/media/<id>/mp4-720p.mp4",
 *         "mimeType":"video/mp4; codecs=\"avc1.42c01f\"","qualityLabel":"720p","width":1280,
 *         "height":720,"fps":15,"bitrate":123000,"contentLength":"45678","approxDurationMs":"3000"},
 *        {"itag":141,"url":".../mp4-256kbps.m4a","mimeType":"audio/mp4; codecs=\"mp4a.40.2\"",
 *         "bitrate":256000,"contentLength":"98765",...}, ...]}}
 *
 * Stream urls are plain (no signatureCipher); mimeType is "video|audio/mp4|webm; codecs=\"..\"";
 * audio bitrates are exact thousands. An unknown id gives playabilityStatus
 * {"status":"ERROR","reason":"Video unavailable"} and neither videoDetails nor streamingData.
 */
package com.tallebex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {

    private static final Gson GSON = new Gson();
    /**
     * Every media file lasts this many seconds, whatever the video's seconds in the catalog,
     * unlike YouTube's streams, which run the whole video; file sizes, video bitrates,
     * approxDurationMs and the mp3s made from the audio all follow from these short files.
     */
    private static final int MEDIA_SECONDS = 3;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([\\w-]{11})");
    private static final Map<String, Integer> ITAGS = Map.of("mp4 360p", 134, "mp4 720p", 136, "mp4 1080p", 137,
            "webm 360p", 243, "webm 720p", 247, "webm 1080p", 248, "mp4 360p av", 18, "mp4 256kbps", 141, "webm 160kbps", 251);
    private static final File DIR = new File(System.getProperty("java.io.tmpdir"), "stubserver-media");
    private static final Map<String, byte[]> THUMBS = new ConcurrentHashMap<>();

    private static HttpServer server;
    private static String base;
    private static Catalog catalog;
    private static Instant loadedAt;

    /**
     * catalog.json. A video names one of the stream sets; a stream is "<mp4|webm> <height>p"
     * (video only), "<mp4|webm> <bitrate>kbps" (audio only) or "<mp4|webm> <height>p av" (both).
     * "age" is how long before the server's start the video was published (ISO-8601 duration).
     */
    static class Catalog {
        String notice;
        List<Category> categories;
        Map<String, List<String>> stream_sets;
        List<Video> videos;
    }

    static class Category {
        int id;
        String title;
    }

    static class Video {
        String id, title, channel, channel_id, description, age, streams;
        int category, likes, dislikes, seconds;
        long views;

        Instant published() {
            return loadedAt.minus(Duration.parse(age));
        }

        List<String> specs() {
            return catalog.stream_sets.get(streams);
        }
    }

    private StubServer() {
    }

    public static synchronized String start() {
        return start(0);
    }

    /** Starts the server once on 127.0.0.1 (port 0 = a free one) and returns its base URL. */
    public static synchronized String start(int port) {
        if (server != null) return base;
        try {
            File file = new File(System.getProperty("user.dir"), "stubs/com/tallebex/stubserver/catalog.json");
            try (InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : StubServer.class.getResourceAsStream("catalog.json")) {
                catalog = GSON.fromJson(new InputStreamReader(in, UTF_8), Catalog.class);
            }
            loadedAt = Instant.now();
            for (Video v : catalog.videos) for (String spec : v.specs()) media(spec);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            return base;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> f = form(ex.getRequestURI().getRawQuery());
            f.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            if (path.startsWith("/media/")) {
                String[] p = path.split("/");
                File file = p.length == 4 ? mediaFile(video(p[2]), p[3]) : null;
                if (file == null) send(ex, 404, "text/plain", "no such file");
                else sendFile(ex, file);
            } else if (path.startsWith("/vi/")) {
                String[] p = path.split("/");
                byte[] jpg = p.length == 4 && video(p[2]) != null ? thumbnail(p[2], p[3]) : null;
                if (jpg == null) send(ex, 404, "text/plain", "no such image");
                else send(ex, 200, "image/jpeg", jpg);
            } else if (path.equals("/watch")) {
                Video v = video(f.get("v"));
                // The page holds only the title, an empty player div and the player response,
                // while a real watch page also carries ytInitialData and the player scripts.
                send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>"
                        + (v == null ? "YouTube" : v.title.replace("&", "&amp;").replace("<", "&lt;") + " - YouTube")
                        + "</title></head><body><div id=\"player\"></div><script>var ytInitialPlayerResponse = "
                        + GSON.toJson(playerResponse(v)) + ";</script></body></html>");
            } else if (path.equals("/complete/search")) {
                send(ex, 200, "text/xml; charset=utf-8", suggestions(f.getOrDefault("q", "")));
            } else {
                JsonObject answer = api(path, f);
                if (answer == null) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer));
            }
        } catch (IOException e) {
            // the client went away; nothing to answer
        } catch (RuntimeException e) {
            send(ex, 400, "application/json; charset=utf-8", GSON.toJson(obj("status", 400, "message", e.toString(), "data", List.of())));
        } finally {
            ex.close();
        }
    }

    private static JsonObject api(String path, Map<String, String> f) {
        switch (path) {
            case "/api/v2/notice":
                return obj("status", catalog.notice.isEmpty() ? 0 : 1, "data", obj("content", catalog.notice));
            case "/api/v2/trend": {
                // trending = most views per hour since publication
                List<Video> all = sorted(v -> true, Comparator.comparingDouble(v -> -v.views / (1.0 + Duration.between(v.published(), Instant.now()).toHours())));
                return page(all, token(f), 8, 0);
            }
            case "/api/v2/category-video": {
                List<JsonObject> groups = new ArrayList<>();
                for (Category c : catalog.categories) {
                    List<Video> l = inCategory(c.id);
                    l = l.subList(0, Math.min(4, l.size()));
                    groups.add(obj("category_id", c.id, "category", c.title, "page_token", "" + l.size(), "data", items(l, c.id)));
                }
                return obj("status", 200, "message", "ok", "data", groups);
            }
            case "/api/v2/category": {
                // The token counts the videos the client already has. The page repeats the last
                // four of them (the client drops the first four of a category page) and adds up
                // to six new ones; nothing new gives an empty page.
                int cat = Integer.parseInt(f.get("category")), off = token(f);
                if (catalog.categories.stream().noneMatch(c -> c.id == cat)) return obj("status", 404, "message", "no such category", "data", List.of());
                List<Video> l = inCategory(cat);
                int to = Math.min(l.size(), off + 6);
                List<Video> data = to > off ? l.subList(Math.max(0, off - 4), to) : List.of();
                return obj("status", 200, "message", data.isEmpty() ? "no more videos" : "ok", "page_token", "" + Math.max(to, off), "data", items(data, cat));
            }
            case "/api/v2/recommend-videos": {
                Video of = video(f.get("video_id"));
                if (of == null) return obj("status", 404, "message", "no such video", "data", List.of());
                // related = same category and/or same channel, closest first, then by views
                Comparator<Video> closest = Comparator.comparingInt(v -> -((v.category == of.category ? 2 : 0) + (v.channel_id.equals(of.channel_id) ? 1 : 0)));
                return page(sorted(v -> v != of && (v.category == of.category || v.channel_id.equals(of.channel_id)),
                        closest.thenComparingLong(v -> -v.views)), token(f), 6, -1);
            }
            case "/api/v2/search":
                return search(f);
            case "/downloader/":
                return downloader(f.get("url"));
            case "/convert2mp3/":
                return convert2mp3(f.get("url"), f.get("quality"));
            default:
                return null;
        }
    }

    private static JsonObject search(Map<String, String> f) {
        String[] words = f.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
        String type = f.getOrDefault("type", "video"), time = f.getOrDefault("upload_time", "any"), definition = f.getOrDefault("video_definition", "any");
        // type=channel matches the channel name only; the catalog holds no playlists and no live streams
        Predicate<Video> match = v -> !type.equals("playlist") && !f.containsKey("event_type") && Arrays.stream(words)
                .allMatch(w -> v.channel.toLowerCase().contains(w) || !type.equals("channel") && v.title.toLowerCase().contains(w));
        if ("short".equals(f.get("duration"))) match = match.and(v -> v.seconds < 240);
        if ("long".equals(f.get("duration"))) match = match.and(v -> v.seconds > 1200);
        Map<String, Duration> within = Map.of("hour", Duration.ofHours(1), "today", Duration.ofDays(1), "week", Duration.ofDays(7),
                "month", Duration.ofDays(31), "year", Duration.ofDays(365));
        if (within.containsKey(time)) match = match.and(v -> v.published().isAfter(Instant.now().minus(within.get(time))));
        if (!definition.equals("any")) {
            int min = definition.equals("4k") ? 2160 : 720;
            match = match.and(v -> (maxHeight(v) >= min) == !definition.equals("standard"));
        }
        Comparator<Video> relevance = Comparator.comparingLong(v -> -Arrays.stream(words).filter(w -> v.title.toLowerCase().contains(w)).count());
        Map<String, Comparator<Video>> sorts = Map.of(
                "date", Comparator.comparing(Video::published).reversed(),
                "rating", Comparator.comparingDouble(v -> -v.likes / (1.0 + v.likes + v.dislikes)),
                "title", Comparator.comparing(v -> v.title.toLowerCase()),
                "videoCount", Comparator.comparingLong(v -> -catalog.videos.stream().filter(o -> o.channel_id.equals(v.channel_id)).count()));
        return page(sorted(match, sorts.getOrDefault(f.getOrDefault("sort", "relevance"), relevance).thenComparingLong(v -> -v.views)), token(f), 10, -1);
    }

    private static JsonObject downloader(String url) {
        Video v = video(url);
        if (v == null) return obj("error", "true", "message", "unsupported url");
        Map<String, List<JsonObject>> videos = new HashMap<>(Map.of("mp4", new ArrayList<>(), "webm", new ArrayList<>()));
        Map<String, List<JsonObject>> audios = new HashMap<>(Map.of("mp4", new ArrayList<>(), "webm", new ArrayList<>(), "mp3", new ArrayList<>()));
        for (String spec : v.specs()) {
            String[] s = spec.split(" ");
            JsonObject stream = obj("url", mediaUrl(v, spec), "quality", s[1], "format", s[0], "size", media(spec).length());
            if (isAudio(spec)) audios.get(s[0]).add(stream);
            else videos.get(s[0]).add(put(stream, "has_audio", s.length > 2));
        }
        // duration gives the catalog length in milliseconds (212 seconds gives "212000"), though
        // each url here leads to a file of MEDIA_SECONDS.
        return obj("error", "false", "data", obj("image", thumbUrl(v, "hqdefault"), "title", v.title, "author", v.channel,
                "author_url", base + "/channel/" + v.channel_id, "url", url, "view_count", v.views, "duration", "" + v.seconds * 1000L,
                "data", obj("resource", List.of(), "videos", videos, "audios", audios)));
    }

    private static JsonObject convert2mp3(String url, String quality) {
        Video v = video(url);
        int kbps = quality != null && quality.matches("\\d{2,3}") ? Integer.parseInt(quality) : 0;
        if (v == null || v.seconds > 20 * 60 || kbps < 32 || kbps > 320)
            return obj("status", "-1", "message", v == null ? "unsupported url" : v.seconds > 20 * 60 ? "over 20 minutes" : "unsupported quality");
        File mp3 = mediaFile(v, "mp3-" + kbps + "kbps.mp3");
        return obj("status", "1", "url", base + "/media/" + v.id + "/mp3-" + kbps + "kbps.mp3", "quality", "" + kbps, "size", mp3.length(),
                "name", v.title, "image", thumbUrl(v, "hqdefault"), "page", url);
    }

    /**
     * Always answers XML, whatever client or output parameter the request carries, whereas
     * Google's endpoint chooses its format from those. The suggestions are only lowercased catalog
     * titles, then title words, that start with the text, at most ten, and none for empty text.
     */
    private static String suggestions(String typed) {
        String q;
        try {
            q = URLDecoder.decode(typed, UTF_8); // the app encodes the text before its client encodes it again
        } catch (IllegalArgumentException e) {
            q = typed;
        }
        String prefix = q.toLowerCase().trim();
        Set<String> found = new LinkedHashSet<>();
        for (Video v : catalog.videos) if (v.title.toLowerCase().startsWith(prefix)) found.add(v.title.toLowerCase());
        for (Video v : catalog.videos)
            for (String w : v.title.toLowerCase().split("[^\\p{L}\\p{N}']+")) if (w.startsWith(prefix) && !w.isEmpty()) found.add(w);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><toplevel>");
        if (!prefix.isEmpty()) found.stream().limit(10).forEach(s -> xml.append("<CompleteSuggestion><suggestion data=\"")
                .append(s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append("\"/></CompleteSuggestion>"));
        return xml.append("</toplevel>").toString();
    }

    private static JsonObject playerResponse(Video v) {
        if (v == null) return obj("playabilityStatus", obj("status", "ERROR", "reason", "Video unavailable"));
        List<JsonObject> formats = new ArrayList<>(), adaptive = new ArrayList<>();
        for (String spec : v.specs()) {
            String[] s = spec.split(" ");
            long size = media(spec).length();
            boolean audio = isAudio(spec);
            JsonObject f = obj("itag", ITAGS.getOrDefault(spec, 0), "url", mediaUrl(v, spec), "mimeType", (audio ? "audio/" : "video/") + s[0]
                    + "; codecs=\"" + codecs(spec) + "\"", "bitrate", audio ? number(s[1]) * 1000 : size * 8 / MEDIA_SECONDS,
                    "contentLength", "" + size, "approxDurationMs", "" + MEDIA_SECONDS * 1000);
            // fps is 15 at every height, matching the testsrc rate in media(), and width is 16:9
            // of the height (720 gives 1280), while real streams carry their own frame rate.
            if (!audio) put(f, "width", width(number(s[1])), "height", number(s[1]), "fps", 15, "qualityLabel", s[1]);
            (s.length > 2 ? formats : adaptive).add(f);
        }
        List<JsonObject> thumbs = new ArrayList<>();
        for (String name : List.of("default", "mqdefault", "hqdefault")) {
            int[] wh = thumbSize(name);
            thumbs.add(obj("url", thumbUrl(v, name), "width", wh[0], "height", wh[1]));
        }
        return obj("playabilityStatus", obj("status", "OK"),
                "streamingData", obj("expiresInSeconds", "21540", "formats", formats, "adaptiveFormats", adaptive),
                "videoDetails", obj("videoId", v.id, "title", v.title, "lengthSeconds", "" + v.seconds, "channelId", v.channel_id,
                        "shortDescription", v.description, "thumbnail", obj("thumbnails", thumbs), "viewCount", "" + v.views,
                        "author", v.channel, "isLiveContent", false));
    }

    // ---- catalog helpers

    /** The catalog video an id or a page URL names (watch?v=, youtu.be/, /embed/), or null. */
    private static Video video(String idOrUrl) {
        if (idOrUrl == null) return null;
        Matcher m = VIDEO_ID.matcher(idOrUrl);
        String id = m.find() ? m.group(1) : idOrUrl;
        return catalog.videos.stream().filter(v -> v.id.equals(id)).findFirst().orElse(null);
    }

    private static List<Video> sorted(Predicate<Video> filter, Comparator<Video> order) {
        return catalog.videos.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    private static List<Video> inCategory(int cat) {
        return sorted(v -> v.category == cat, Comparator.comparing(Video::published).reversed());
    }

    private static int token(Map<String, String> f) {
        String t = f.get("page_token");
        return t == null || t.isEmpty() ? 0 : Integer.parseInt(t);
    }

    /** A page of {@code size} videos from offset {@code off}; {@code cat} >= 0 marks items with that category, -1 adds "total". */
    private static JsonObject page(List<Video> all, int off, int size, int cat) {
        List<Video> data = all.subList(Math.min(off, all.size()), Math.min(off + size, all.size()));
        JsonObject page = obj("status", 200, "message", data.isEmpty() ? "no more videos" : "ok", "page_token", "" + (off + data.size()), "data", items(data, cat));
        return cat < 0 ? put(page, "total", all.size()) : page;
    }

    private static List<JsonObject> items(List<Video> videos, int cat) {
        List<JsonObject> items = new ArrayList<>();
        for (Video v : videos) {
            Duration ago = Duration.between(v.published(), Instant.now());
            long[] amounts = {ago.toDays() / 365, ago.toDays() / 30, ago.toDays(), ago.toHours(), ago.toMinutes()};
            String[] units = {"year", "month", "day", "hour", "minute"};
            int i = 0;
            while (i < 4 && amounts[i] == 0) i++;
            long n = Math.max(1, amounts[i]);
            JsonObject item = obj("id", v.id, "title", v.title, "image", thumbUrl(v, "hqdefault"), "channel_title", v.channel, "channel_id", v.channel_id,
                    "view_count", "" + v.views, "duration", v.seconds >= 3600 ? String.format("%d:%02d:%02d", v.seconds / 3600, v.seconds / 60 % 60, v.seconds % 60)
                            : String.format("%d:%02d", v.seconds / 60, v.seconds % 60),
                    "description", v.description, "published_at", n + " " + units[i] + (n == 1 ? "" : "s") + " ago",
                    "like_count", "" + v.likes, "dislike_count", "" + v.dislikes);
            items.add(cat > 0 ? put(item, "category_id", "" + cat) : item);
        }
        return items;
    }

    private static int maxHeight(Video v) {
        return v.specs().stream().filter(s -> !isAudio(s)).mapToInt(s -> number(s.split(" ")[1])).max().orElse(0);
    }

    // ---- media

    private static boolean isAudio(String spec) {
        return spec.split(" ")[1].endsWith("kbps");
    }

    private static int number(String quality) {
        return Integer.parseInt(quality.replaceAll("\\D", ""));
    }

    /** 16:9, even. */
    private static int width(int height) {
        return height * 16 / 9 / 2 * 2;
    }

    private static String codecs(String spec) {
        String[] s = spec.split(" ");
        if (isAudio(spec)) return s[0].equals("mp4") ? "mp4a.40.2" : "opus";
        String video = s[0].equals("mp4") ? "avc1.42c0" + Map.of(360, "1e", 720, "1f").getOrDefault(number(s[1]), "28") : "vp9";
        return s.length > 2 ? video + ", mp4a.40.2" : video;
    }

    /** File name of a stream spec, e.g. "mp4 720p" gives mp4-720p.mp4, "mp4 256kbps" mp4-256kbps.m4a. */
    private static String fileName(String spec) {
        return spec.replace(' ', '-') + (isAudio(spec) && spec.startsWith("mp4") ? ".m4a" : "." + spec.split(" ")[0]);
    }

    private static String mediaUrl(Video v, String spec) {
        return base + "/media/" + v.id + "/" + fileName(spec);
    }

    private static File mediaFile(Video v, String name) {
        if (v == null) return null;
        for (String spec : v.specs()) if (fileName(spec).equals(name)) return media(spec);
        Matcher mp3 = Pattern.compile("mp3-(\\d+)kbps\\.mp3").matcher(name);
        String audio = v.specs().stream().filter(s -> isAudio(s)).findFirst().orElse(null);
        if (!mp3.matches() || audio == null) return null;
        File source = media(audio);
        return make(source.getName().replace('.', '-') + "-" + mp3.group(1) + "kbps.mp3",
                List.of("-i", source.getPath(), "-c:a", "libmp3lame", "-b:a", mp3.group(1) + "k", "-f", "mp3"));
    }

    /** The file of a stream spec, made with ffmpeg when it isn't there yet. */
    private static File media(String spec) {
        String[] s = spec.split(" ");
        boolean mp4 = s[0].equals("mp4"), audio = isAudio(spec), muxed = s.length > 2;
        List<String> args = new ArrayList<>();
        int h = audio ? 0 : number(s[1]);
        if (!audio) args.addAll(List.of("-f", "lavfi", "-i", "testsrc=size=" + width(h) + "x" + h + ":rate=15:duration=" + MEDIA_SECONDS));
        if (audio || muxed) args.addAll(List.of("-f", "lavfi", "-i", "sine=frequency=440:duration=" + MEDIA_SECONDS));
        if (!audio) args.addAll(mp4 ? List.of("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p")
                : List.of("-c:v", "libvpx-vp9", "-deadline", "realtime", "-cpu-used", "8", "-b:v", h + "k"));
        if (audio || muxed) args.addAll(List.of("-c:a", mp4 ? "aac" : "libopus", "-b:a", (audio ? number(s[1]) : 128) + "k"));
        args.addAll(List.of("-f", s[0]));
        return make(fileName(spec), args);
    }

    private static synchronized File make(String name, List<String> args) {
        File out = new File(DIR, name);
        if (out.length() > 0) return out;
        File part = new File(DIR, "part-" + ProcessHandle.current().pid() + "-" + name);
        try {
            Files.createDirectories(DIR.toPath());
            List<String> cmd = new ArrayList<>(List.of("/usr/bin/ffmpeg", "-v", "error", "-y"));
            cmd.addAll(args);
            cmd.add(part.getPath());
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String log = new String(p.getInputStream().readAllBytes(), UTF_8);
            if (p.waitFor() != 0) throw new IllegalStateException("ffmpeg failed for " + name + ": " + log);
            Files.move(part.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            return out;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static String thumbUrl(Video v, String name) {
        return base + "/vi/" + v.id + "/" + name + ".jpg";
    }

    private static int[] thumbSize(String name) {
        return name.startsWith("hq") ? new int[]{480, 360} : name.startsWith("mq") ? new int[]{320, 180} : new int[]{120, 90};
    }

    /** A plain one-colour JPEG per video (its hue from the id), or null for an unknown name. */
    private static byte[] thumbnail(String id, String file) {
        // Only these three names are drawn; YouTube's image host also serves sddefault.jpg and
        // maxresdefault.jpg, which give 404 here.
        if (!file.matches("(default|mqdefault|hqdefault)\\.jpg")) return null;
        return THUMBS.computeIfAbsent(id + file, k -> {
            int[] wh = thumbSize(file);
            BufferedImage image = new BufferedImage(wh[0], wh[1], BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[wh[0] * wh[1]];
            Arrays.fill(pixels, java.awt.Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.45f, 0.75f));
            image.setRGB(0, 0, wh[0], wh[1], pixels, 0, wh[0]);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "jpg", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    // ---- HTTP helpers

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return map;
    }

    private static JsonObject obj(Object... keysAndValues) {
        return put(new JsonObject(), keysAndValues);
    }

    private static JsonObject put(JsonObject o, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** The file, or with "Range: bytes=S-E" its bytes S..min(E, last) as 206. */
    private static void sendFile(HttpExchange ex, File file) throws IOException {
        long size = file.length(), start = 0, end = size - 1;
        int code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        // Only one range of the form S-E, S- or -N is honoured. A list of ranges leaves the regex
        // unmatched, and so does "bytes=" with no bounds, so the whole file goes out as 200, which
        // HTTP allows a server to do instead of a multipart answer.
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) start = Math.max(0, size - Long.parseLong(m.group(2)));
            else start = Long.parseLong(m.group(1));
            if (!m.group(1).isEmpty() && !m.group(2).isEmpty()) end = Math.min(end, Long.parseLong(m.group(2)));
            if (start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + size);
        }
        String name = file.getName();
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".m4a") ? "audio/mp4"
                : (name.contains("kbps") ? "audio/" : "video/") + name.substring(name.lastIndexOf('.') + 1));
        ex.sendResponseHeaders(code, end - start + 1);
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(start);
            OutputStream out = ex.getResponseBody();
            byte[] buf = new byte[16384];
            for (long left = end - start + 1; left > 0; ) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) break;
                out.write(buf, 0, n);
                left -= n;
            }
        }
    }
}
