/*
 * Wraps one downloadSelectVideos call as an AspectJ around-closure, so the permission aspect can
 * later run the real download body with the stored view model, mission list and join point.
 */
package com.tallebex.apk.viewmodel;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadSelectVideosClosure extends AroundClosure {
    public DownloadSelectVideosClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VideoItemClickViewModel.downloadSelectVideosBody((VideoItemClickViewModel) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
