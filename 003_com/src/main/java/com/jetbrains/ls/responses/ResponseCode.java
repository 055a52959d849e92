package com.jetbrains.ls.responses;

/** The status a licence-server response carries. */
public enum ResponseCode {
  OK,
  ERROR
}
