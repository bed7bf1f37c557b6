/*
 * Singleton repository that points ApiConstants.BASE_URL at the Google URL and fetches search
 * suggestions as XML. getSuggestion requests /complete/search with output=toolbar. It parses the
 * response in onNext with a DOM parser set to refuse DOCTYPE declarations and collects the data
 * attribute of each suggestion element. The resulting list goes to the listener through the
 * main-thread helpers. parse() is a standalone string-to-Document helper that returns null on any
 * failure.
 */
package com.melsanor.opensource.services.http;

import com.melsanor.opensource.base.BaseLoadListener;
import com.melsanor.opensource.constants.ApiConstants;
import com.melsanor.opensource.progress.ProgressObserver;
import com.melsanor.opensource.utils.SwitchSchedulersUtil;
import com.melsanor.opensource.utils.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.ResponseBody;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GoogleApiRepository extends ApiRepository {

    private static GoogleApiRepository INSTANCE;

    /**
     * BASE_URL is reassigned on every call, but ApiClient copies it into Retrofit only at the
     * first build, so it reaches Retrofit's base URL only if it runs before that build.
     */
    public static GoogleApiRepository getInstance() {
        ApiConstants.BASE_URL = ApiConstants.GOOGLE_URL;
        if (INSTANCE == null) {
            synchronized (GoogleApiRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GoogleApiRepository();
                }
            }
        }
        return INSTANCE;
    }

    /*** 获得关键字搜索建议 */
    public void getSuggestion(String keyword, BaseLoadListener<List<String>> baseLoadListener) {
        ApiConstants.BASE_URL = ApiConstants.GOOGLE_URL;
        Map<String, String> params = new HashMap<>();
        params.put("output", "toolbar");
        // URLEncoder.encode(String) uses the platform default charset; "%EF%BB%BF" is the UTF-8
        // byte order mark, stripped so a leading BOM is not sent, and a space becomes "+", as in
        // "a b" giving "a+b".
        params.put("q", URLEncoder.encode(keyword).replace("%EF%BB%BF", ""));
        // getXml ignores the class argument, so the body stays raw and is parsed here.
        getXml("/complete/search", params, ResponseBody.class)
                .compose(SwitchSchedulersUtil.<ResponseBody>toIoThread())
                .subscribe(new ProgressObserver<ResponseBody>(baseLoadListener) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The parent's onNext does nothing.
                        super.onNext(responseBody);
                        List<String> result = new ArrayList<>();
                        DocumentBuilderFactory factory = DocumentBuilderFactory
                                .newInstance();
                        // 禁止DTD，防止外部实体注入
                        try {
                            // If the parser does not recognise this feature, the exception is
                            // swallowed and parsing goes on with default settings.
                            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                        } catch (ParserConfigurationException ignored) {
                        }
                        try {
                            // bytes() reads the whole body into memory and closes it.
                            InputStream is = new ByteArrayInputStream(responseBody.bytes());
                            DocumentBuilder builder = factory.newDocumentBuilder();
                            Document dom = builder.parse(is);
                            // getElementsByTagName searches all descendants in document order, so
                            // <toplevel><CompleteSuggestion><suggestion
                            // data="x"/></CompleteSuggestion></toplevel> yields ["x"].
                            NodeList items = dom.getDocumentElement()
                                    .getElementsByTagName("suggestion");
                            for (int i = 0; i < items.getLength(); i++) {
                                result.add(((Element) items.item(i)).getAttribute("data"));
                            }
                        } catch (Exception e) {
                            // Any read or parse failure is reported as a failure with the
                            // exception's message, and the return skips the success callback.
                            e.printStackTrace();
                            GoogleApiRepository.this.doFailedOnMainThread(baseLoadListener, e);
                            return;
                        }
                        // An empty result sends no callback at all.
                        if (!Utils.checkListIsEmpty(result))
                            GoogleApiRepository.this.doSuccessOnMainThread(baseLoadListener, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This replaces ProgressObserver.onError entirely, so no toast or log
                        // appears; a request error reaches the listener as loadSuccess with a null
                        // list.
                        GoogleApiRepository.this.doSuccessOnMainThread(baseLoadListener, null);
                    }
                });
    }

    /**
     * Reads line by line, so every line, including the last, ends with "\n" and "\r\n" endings
     * become "\n"; the stream is closed in finally, and an IOException returns what was read so
     * far.
     */
    private String convertStreamToString(InputStream is) {
        Charset ch = Charset.forName("UTF8");
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, ch));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /*** 从字符串中返回xml文档对象 */
    public Document parse(String xml) {
        // doc is assigned only after a successful parse, so any exception, including one from a
        // null xml, returns null.
        Document doc = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 禁止DTD，防止外部实体注入
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            ByteArrayInputStream encXML;
            encXML = new ByteArrayInputStream(xml.getBytes("UTF8"));
            doc = builder.parse(encXML);
            return doc;
        } catch (Exception e) {
            return doc;
        }
    }
}
