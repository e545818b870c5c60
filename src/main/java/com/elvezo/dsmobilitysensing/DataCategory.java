/*
 * Two named categories, DATA and PROFILE, with no fields or behavior.
 */
package com.elvezo.dsmobilitysensing;

enum DataCategory {
    DATA, PROFILE
}
