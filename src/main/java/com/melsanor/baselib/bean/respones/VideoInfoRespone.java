/*
 * Plain holders for one parsed answer, read only through getters: the top level carries an error
 * string and a DataBeanX with the page's title, author, image, view count and duration, whose
 * DataBean sorts the streams into a generic resource list, video streams by container and audio
 * streams by container. Each stream is a StreamBean with url, quality, format and size. The video
 * subclasses add the has_audio flag. The audio subclasses add nothing and only mark the container.
 */
package com.melsanor.baselib.bean.respones;

import java.util.List;

/**
 * Answer of the parse host's /downloader/: the page's metadata and its streams. error "true" means
 * the link could not be parsed. Videos without has_audio are video-only streams.
 */
public class VideoInfoRespone {
    /**
     * A string, not a boolean, so callers compare it with "true" rather than testing it.
     */
    private String error;
    private DataBeanX data;

    public String getError() {
        return error;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String image;
        private String title;
        private String author;
        private String author_url;
        private String url;
        /**
         * Kept as a long so large counts fit; duration below stays a string as sent.
         */
        private long view_count;
        private String duration;
        private DataBean data;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getAuthor_url() {
            return author_url;
        }

        public String getUrl() {
            return url;
        }

        public long getView_count() {
            return view_count;
        }

        public String getDuration() {
            return duration;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Streams that are not filed under videos or audios; each entry may carry several
             * urls.
             */
            private List<ResouceBean> resource;
            private VideosBean videos;
            private AudiosBean audios;

            public List<ResouceBean> getResource() {
                return resource;
            }

            public VideosBean getVideos() {
                return videos;
            }

            public AudiosBean getAudios() {
                return audios;
            }

            /** One stream: where it is, its quality ("720p", "256kbps"), format and byte size. */
            public static class StreamBean {
                private String url;
                private String quality;
                private String format;
                /**
                 * Boxed, so it is null when no size is set; unboxing it straight into a long would
                 * throw.
                 */
                private Long size;

                public String getUrl() {
                    return url;
                }

                public String getQuality() {
                    return quality;
                }

                public String getFormat() {
                    return format;
                }

                public Long getSize() {
                    return size;
                }
            }

            /** A resource may list several urls for one file. */
            public static class ResouceBean {
                /**
                 * Several urls for the same file, unlike StreamBean's single url.
                 */
                private List<String> url;
                private String quality;
                private String format;
                private Long size;

                public List<String> getUrl() {
                    return url;
                }

                public String getQuality() {
                    return quality;
                }

                public String getFormat() {
                    return format;
                }

                public Long getSize() {
                    return size;
                }
            }

            public static class VideosBean {
                /**
                 * Each container has its own list; either may be null when the answer has no
                 * streams of that kind.
                 */
                private List<Mp4Bean> mp4;
                private List<WebmBean> webm;

                public List<Mp4Bean> getMp4() {
                    return mp4;
                }

                public List<WebmBean> getWebm() {
                    return webm;
                }

                /**
                 * Same simple names as the audio Mp4Bean and WebmBean below, so code that uses
                 * both must qualify them with VideosBean or AudiosBean.
                 */
                public static class Mp4Bean extends VideoStreamBean {
                }

                public static class WebmBean extends VideoStreamBean {
                }

                public static class VideoStreamBean extends StreamBean {
                    /**
                     * A primitive, so it reads false unless set; a false value marks a video-only
                     * stream.
                     */
                    private boolean has_audio;

                    public boolean isHas_audio() {
                        return has_audio;
                    }
                }
            }

            /**
             * Three containers for audio, mp3 among them, where videos has only mp4 and webm.
             */
            public static class AudiosBean {
                private List<WebmBean> webm;
                private List<Mp4Bean> mp4;
                private List<Mp3Bean> mp3;

                public List<WebmBean> getWebm() {
                    return webm;
                }

                public List<Mp4Bean> getMp4() {
                    return mp4;
                }

                public List<Mp3Bean> getMp3() {
                    return mp3;
                }

                /**
                 * Empty subclasses: the class itself tells which container list an audio stream
                 * came from.
                 */
                public static class WebmBean extends StreamBean {
                }

                public static class Mp4Bean extends StreamBean {
                }

                public static class Mp3Bean extends StreamBean {
                }
            }
        }
    }
}
