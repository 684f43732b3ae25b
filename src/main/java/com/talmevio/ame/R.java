package com.talmevio.ame;

public final class R {}
