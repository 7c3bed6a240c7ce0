package com.renrivel.renrivel.networking.upload;

import java.util.Map;

import k.y.d;

import m.d0;
import m.z;

import p.b0.l_2;
import p.b0.o_2;
import p.b0.q_2;
import p.b0.r_2;
import p.b0.y;

/**
 * The result comes back through the last parameter as an S3ObjectSchema.
 */
public interface UploadApi {
  @l_2
  @o_2
  Object upload(
      @y
      String url,
      @r_2
      Map<String, d0> objects,
      @q_2
      z.c file,
      d<? super S3ObjectSchema> continuation
  );
}
