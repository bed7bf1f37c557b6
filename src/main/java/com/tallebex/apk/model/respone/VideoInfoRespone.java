package com.tallebex.apk.model.respone;

/**
 * Answer of the parse host's /downloader/: the page's metadata and its streams. error "true" means
 * the link could not be parsed. The baselib library reads the same answer, so its shape is shared.
 */
public class VideoInfoRespone extends com.melsanor.baselib.bean.respones.VideoInfoRespone {
}
