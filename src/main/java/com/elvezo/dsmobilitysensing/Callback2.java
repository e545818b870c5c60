package com.elvezo.dsmobilitysensing;

interface Callback2<Param> {
    /**
     * Single-method callback delivering one result of type Param.
     */
    void onResult(Param result);
}
