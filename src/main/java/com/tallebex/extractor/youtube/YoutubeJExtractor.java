package com.tallebex.extractor.youtube;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsanor.opensource.constants.ApiConstants;
import com.tallebex.extractor.youtube.models.AudioStreamItem;
import com.tallebex.extractor.youtube.models.VideoStreamItem;
import com.tallebex.extractor.youtube.models.youtube.videoData.StreamingData;
import com.tallebex.extractor.youtube.models.youtube.videoData.VideoDetails;
import com.tallebex.extractor.youtube.models.youtube.videoData.YoutubeVideoData;
import com.tallebex.extractor.youtube.network.YoutubeSiteApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Reads a video's details and streams from its YouTube watch page: the page carries the player
 * response as a script, {@code var ytInitialPlayerResponse = {...};}. Runs synchronously and
 * throws when the page can't be had or holds no playable stream, so the caller can fall back to
 * the backend.
 */
public class YoutubeJExtractor {
    private static final String PLAYER_RESPONSE = "ytInitialPlayerResponse";

    private final Gson gson = new Gson();

    public YoutubeVideoData extract(String videoId) throws IOException {
        YoutubeSiteApi youtubeSiteApi = new Retrofit.Builder()
                .baseUrl(ApiConstants.YOUTUBE_URL + "/")
                .build()
                .create(YoutubeSiteApi.class);
        Response<ResponseBody> response = youtubeSiteApi.getVideoPage(videoId, "US", 1, "9999999999").execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("watch page of " + videoId + ": HTTP " + response.code());
        }
        JsonObject playerResponse = JsonParser.parseString(findJsonObject(response.body().string())).getAsJsonObject();

        VideoDetails videoDetails = gson.fromJson(playerResponse.get("videoDetails"), VideoDetails.class);
        List<VideoStreamItem> videoStreamItems = new ArrayList<>();
        List<AudioStreamItem> audioStreamItems = new ArrayList<>();
        JsonObject streamingData = playerResponse.getAsJsonObject("streamingData");
        if (videoDetails == null || streamingData == null || !streamingData.has("adaptiveFormats")) {
            throw new IOException("no streams for " + videoId);
        }
        for (JsonElement element : streamingData.getAsJsonArray("adaptiveFormats")) {
            JsonObject format = element.getAsJsonObject();
            // ciphered streams carry no plain url and are left out
            if (!format.has("url")) continue;
            String url = format.get("url").getAsString();
            String mimeType = format.get("mimeType").getAsString();
            long contentLength = format.has("contentLength") ? format.get("contentLength").getAsLong() : 0;
            if (mimeType.startsWith("video/")) {
                String qualityLabel = format.has("qualityLabel") ? format.get("qualityLabel").getAsString() : null;
                videoStreamItems.add(new VideoStreamItem(url, mimeType, contentLength, qualityLabel));
            } else if (mimeType.startsWith("audio/")) {
                audioStreamItems.add(new AudioStreamItem(url, mimeType, contentLength, format.get("bitrate").getAsLong()));
            }
        }
        if (videoStreamItems.isEmpty() && audioStreamItems.isEmpty()) {
            throw new IOException("no playable streams for " + videoId);
        }
        return new YoutubeVideoData(videoDetails, new StreamingData(videoStreamItems, audioStreamItems));
    }

    // the JSON object assigned to ytInitialPlayerResponse, found by matching its braces
    private String findJsonObject(String page) throws IOException {
        int at = page.indexOf(PLAYER_RESPONSE);
        int start = at < 0 ? -1 : page.indexOf('{', at);
        if (start < 0) {
            throw new IOException("no player response in the watch page");
        }
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < page.length(); i++) {
            char c = page.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return page.substring(start, i + 1);
            }
        }
        throw new IOException("unterminated player response");
    }
}
