/*
 * Record kinds, each with a fixed integer code. fromCode maps a code back through a map built once
 * when the class loads, and returns null for a null or unknown code, such as 7.
 */
package com.elvezo.dsmobilitysensing;

import java.util.HashMap;
import java.util.Map;

public enum RecordType {
    LOCATION(0), CELL(1), DATA_MAPPER(2), APP_BEHAVIOR(3),WIFI(4), RECORD_INFO(5), MOTION_DATA(6);

    final Integer code;
    private static final Map<Integer, RecordType> codeMap = new HashMap<Integer, RecordType>();

    static {
        for (RecordType v : values()) {
            codeMap.put(v.code, v);
        }
    }

    RecordType(Integer code) {
        this.code = code;
    }

    static RecordType fromCode(Integer code) {
        return codeMap.get(code);
    }
}
