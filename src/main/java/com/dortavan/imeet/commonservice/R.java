package com.dortavan.imeet.commonservice;

public final class R {
  private R() {
  }
}
