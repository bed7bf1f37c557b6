package com.tallebex.apk.model.respone;

/**
 * Answer of the parse host's /convert2mp3/: status "-1" is a refusal; otherwise the MP3 of the
 * quality asked for. The baselib library reads the same answer, so its shape is shared.
 */
public class MP3InfoRespone extends com.melsanor.baselib.bean.respones.MP3InfoRespone {
}
