/*
 * Parameter type over ac; addParam turns every value into text with String.valueOf, so null
 * becomes "null".
 */
package com.prireno.http;

import com.a.a.a.ac;

import java.util.List;

public class ApiRequestParams extends ac {

    @Override
    public List a() {
        return super.a();
    }

    public void addParam(String k, Object v) {
        a(k, String.valueOf(v));
    }
}
