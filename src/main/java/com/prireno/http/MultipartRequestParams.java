/*
 * ApiRequestParams variant whose a(af) override returns the HttpEntity that b builds.
 */
package com.prireno.http;

import com.a.a.a.af;

import org.apache.http.HttpEntity;

public class MultipartRequestParams extends ApiRequestParams {

    @Override
    public HttpEntity a(af progressListener) {
        return b(progressListener);
    }
}
