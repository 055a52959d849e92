/*
 * Holds a fixed array of eight long values for use within this package.
 */
package com.jetbrains.crypto;

interface SocketKeys {
    long[] keys = { 7640891576956012808L,-4942790177534073029L,4354685564936845355L,
        -6534734903238641935L,5840696475078001361L,-7276294671716946913L,2270897969802886507L,
        6620516959819538809L };
}
