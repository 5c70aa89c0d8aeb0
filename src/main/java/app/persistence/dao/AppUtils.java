/*
 * Groups small helpers and several interface implementations whose behaviour is picked by the kind
 * field set at construction. Static helpers build an auth-log Bundle, a straight-line Path and a
 * batch of crash reports. Instance methods choose a container type, feed a file descriptor to a
 * MediaExtractor or MediaMetadataRetriever, convert a postview capture to a Bitmap, and wrap named
 * components with a delegating factory. The cache and track-sink methods do nothing or return
 * empty results, so an instance can fill those interfaces without storing anything.
 */
package app.persistence.dao;

import factory.ParticipantStatusFinished;

import ads.ChatRepository;
import query.EntityInsertStatements;
import app.data.query.EntityUpdateStatements;

import android.animation.ValueAnimator;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import androidx.camera.core.F_2;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.Q_2;
import androidx.datastore.preferences.protobuf.y0_2;

import authlog.LoginLogger;

import cache.DiskStore;

import capture.PostviewInput;

import collections.CollectionUtils;
import collections.IntCursor;

import com.google.firebase.components.ComponentRegistrar;
import com.garnoro.close.persistence.CloseDatabase_Impl;

import components.ComponentSpec;

import crash.CrashReport;
import crash.ReportFileFilter;

import extractor.DiscardingTrackWriter;
import extractor.SeekIndex;
import extractor.TrackSink;
import extractor.TrackWriter;

import imaging.ReaderProxy;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import keys.CacheKey;

import media.DataSourceSetter;

import org.json.JSONArray;

import pipeline.ImageOperation;

import progressions.RangeIterator;

import ranges.IntRanges;

import readers.ImageReaders;

import reports.ReportCallback;
import reports.ReportComparator;

import wiring.DelegatingFactory;

public final class AppUtils implements DiskStore, ImageOperation, ParticipantStatusFinished, DataSourceSetter, TrackSink {
   public AppUtils(int kind) {
      this.kind = kind;
   }
   /**
    * Selector read by createContainer, setExtractorSource and setRetrieverSource; each switch
    * treats any value it does not name as its default case.
    */
   public final int kind;
   /**
    * Only the logger id and the current wall-clock time in milliseconds are filled; the method,
    * result, error code, error message and extras keys are present but empty, so every bundle
    * carries the same seven keys.
    */
   public static final Bundle buildAuthLogBundle(String authLoggerId) {
      int loggerState = LoginLogger.state;
      Bundle bundle = new Bundle();
      bundle.putLong("1_timestamp_ms", System.currentTimeMillis());
      bundle.putString("0_auth_logger_id", authLoggerId);
      bundle.putString("3_method", "");
      bundle.putString("2_result", "");
      bundle.putString("5_error_message", "");
      bundle.putString("4_error_code", "");
      bundle.putString("6_extras", "");
      return bundle;
   }
   /**
    * Returns a Path holding one open segment from the start point to the end point.
    */
   public static Path createLinePath(float startX, float startY, float endX, float endY) {
      Path path = new Path();
      path.moveTo(startX, startY);
      path.lineTo(endX, endY);
      return path;
   }
   /**
    * Collects report files, keeps the valid ones, sorts them with ReportComparator(1) and passes
    * at most five of them, as a JSON array under the key crash_reports, to c_2.C together with a
    * callback. Nothing happens when ChatRepository.shouldSkipReports() is true.
    */
   public static void uploadCrashReports() {
      if (ChatRepository.shouldSkipReports()) {
         return;
      }
      File directory = android.support.v4.media.session.c_2.s();
      File[] files;
      // A missing directory and a failed listing both fall back to an empty array, so the later
      // loops just run zero times.
      if (directory == null) {
         files = new File[0];
      } else {
         files = directory.listFiles(new ReportFileFilter(0));
         if (files == null) {
            files = new File[0];
         }
      }
      // Each listed file becomes one report in listing order; the list is sized to the file count
      // up front.
      ArrayList reports = new ArrayList<>(files.length);
      int length = files.length;
      for (int i = 0; i < length; i++) {
         reports.add(y0_2.y(files[i]));
      }
      // Reports whose isValid() is false are dropped before sorting, so they never count toward
      // the limit of five.
      ArrayList validReports = new ArrayList<>();
      for (Object report : reports) {
         if (((CrashReport) report).isValid()) {
            validReports.add(report);
         }
      }
      List sortedReports = CollectionUtils.sortedWith(validReports, new ReportComparator(1));
      // at most the first five reports are sent
      JSONArray array = new JSONArray();
      // The range runs from 0 up to but not including min(size, 5): with eight sorted reports
      // indices 0 to 4 are put, with three only 0 to 2, and with none the loop is skipped.
      Iterator iterator = IntRanges.until(0, Math.min(sortedReports.size(), 5)).iterator();
      while (((RangeIterator) iterator).hasNext) {
         array.put(sortedReports.get(((IntCursor) iterator).nextInt()));
      }
      // The callback is given the full sorted list, including any reports beyond the first five
      // that were not put in the array.
      android.support.v4.media.session.c_2.C("crash_reports", array, new ReportCallback(sortedReports, 1));
   }

   /**
    * Kind 15 yields an empty TreeSet, kind 16 an empty ArrayList, and any other kind, including
    * the 0 and 8 set by the other constructors, an empty TreeMap; a new container is made on every
    * call.
    */
   @Override
   public Object createContainer() {
      switch (this.kind) {
         case 15:
            return new TreeSet<>();
         case 16:
            return new ArrayList<>();
         default:
            return new TreeMap<>();
      }
   }
   /**
    * Accepts the write request and stores nothing; the writer is never called.
    */
   @Override
   public void put(CacheKey key, com.bumptech.glide.load.engine.c_2 writer) {
   }

   /**
    * Reports no cached file for any key, consistent with put keeping nothing.
    */
   @Override
   public File getCacheFile(CacheKey key) {
      return null;
   }

   /**
    * Kind 13 expects an AssetFileDescriptor and passes its start offset and length, so the
    * extractor reads only that slice of the underlying file; every other kind expects a
    * ParcelFileDescriptor and reads the whole descriptor. Passing the other type fails with
    * ClassCastException.
    */
   @Override
   public void setExtractorSource(MediaExtractor extractor, Object source) throws IOException {
      switch (this.kind) {
         case 13:
            {
               AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
               extractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                     descriptor.getLength());
               return;
            }
         default:
            extractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
            return;
      }
   }

   /**
    * Turns a PostviewInput into an upright Bitmap. Format 35, named YUV in the error text, is
    * converted and rotated through a temporary reader; format 256, named JPEG, is decoded and then
    * rotated with a Matrix; any other format throws IllegalArgumentException. An
    * UnsupportedOperationException from either path is rethrown as ImageCaptureException.
    */
   public Object convertImageToBitmap(Object input) throws Exception {
      PostviewInput postview = (PostviewInput) input;
      ReaderProxy reader = null;
      try {
         int format = postview.format;
         Object image = postview.image;
         int rotationDegrees = postview.rotationDegrees;
         Bitmap bitmap;
         if (format == 35) {
            F_2 proxy = (F_2) image;
            // width and height swap when the image is rotated sideways
            boolean sideways = rotationDegrees % 180 != 0;
            // For a rotation of 90 or 270 the remainder is nonzero and the reader gets the swapped
            // size; for 0 or 180 the size is kept.
            int width = sideways ? proxy.getHeight() : proxy.a();
            int height = sideways ? proxy.a() : proxy.getHeight();
            // The reader is closed in the finally block whether conversion succeeds or throws.
            reader = new ReaderProxy(ImageReaders.newInstance(width, height, 1, 2));
            Q_2 rgbImage = ImageProcessingUtil.c(proxy, reader,
                  ByteBuffer.allocateDirect(proxy.a() * proxy.getHeight() * 4), rotationDegrees);
            // The source image is closed as soon as conversion returns, before the null check, so
            // it is released even when no RGB image was produced.
            proxy.close();
            if (rgbImage == null) {
               throw new ImageCaptureException("Can't covert YUV to RGB", null);
            }
            bitmap = androidx.camera.core.internal.utils.a.a(rgbImage);
            // The RGB image is closed once the bitmap has been made from it.
            rgbImage.close();
         } else {
            // Reached only for non-35 formats; IllegalArgumentException is not caught by the
            // handler below and escapes unchanged.
            if (format != 256) {
               throw new IllegalArgumentException("Invalid postview image format : " + postview.format);
            }
            F_2 proxy = (F_2) image;
            Bitmap decoded = androidx.camera.core.internal.utils.a.a(proxy);
            proxy.close();
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            // The decoded bitmap is rotated by the full postview rotation with filtering on; at 90
            // or 270 degrees the result has its width and height swapped.
            bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
         }
         return bitmap;
      } catch (UnsupportedOperationException e) {
         // UnsupportedOperationException can only come from the 35 or 256 branch, so 35 gives YUV
         // and anything else here is 256 and gives JPEG.
         String formatName = postview.format == 35 ? "YUV" : "JPEG";
         throw new ImageCaptureException("Can't convert " + formatName + " to bitmap", e);
      } finally {
         if (reader != null) {
            reader.close();
         }
      }
   }
   /**
    * Returns a new list with the registrar's components in their original order; a component with
    * a non-null name is rebuilt with every field copied except its factory, which becomes a
    * DelegatingFactory holding the name and the original component, while unnamed components are
    * added unchanged.
    */
   public List wrapComponents(ComponentRegistrar registrar) {
      ArrayList list = new ArrayList<>();
      for (ComponentSpec component : (List<ComponentSpec>) registrar.getComponents()) {
         String name = component.name;
         // named components get their factory wrapped
         if (name != null) {
            DelegatingFactory factory = new DelegatingFactory(8, name, component);
            component = new ComponentSpec(name, component.providedTypes, component.dependencies,
                  component.instantiation, component.kind, factory, component.events);
         }
         list.add(component);
      }
      return list;
   }

   /**
    * Same descriptor rule as setExtractorSource: kind 13 reads a slice of an AssetFileDescriptor,
    * other kinds a whole ParcelFileDescriptor.
    */
   @Override
   public void setRetrieverSource(MediaMetadataRetriever retriever, Object source) {
      switch (this.kind) {
         case 13:
            {
               AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
               retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                     descriptor.getLength());
               return;
            }
         default:
            retriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
            return;
      }
   }

   /**
    * The track-sink callbacks keep nothing: endTracks and seekMap ignore their calls, and track
    * hands back a fresh DiscardingTrackWriter for each id and type.
    */
   @Override
   public void endTracks() {
   }
   @Override
   public TrackWriter track(int id, int type) {
      return new DiscardingTrackWriter();
   }
   @Override
   public void seekMap(SeekIndex seekIndex) {
   }

   /**
    * Sets kind 0, so createContainer gives a TreeMap and the descriptor setters expect a
    * ParcelFileDescriptor.
    */
   public AppUtils(CloseDatabase_Impl database) {
      this.kind = 0;
      new EntityInsertStatements(this, database, 15);
      new EntityUpdateStatements(database, 28);
      new EntityStatementAdapter(this, database, 2);
   }

   /**
    * Sets kind 8, which createContainer and the descriptor setters handle as their default case.
    */
   public AppUtils(int[] values, ValueAnimator animator) {
      this.kind = 8;
   }

}
