package com.jetbrains.crypto;

public class hH {
}
