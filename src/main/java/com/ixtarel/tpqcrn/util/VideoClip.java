/*
 * Trims and joins MP4 files at the track level with mp4parser. Each method builds a Movie from its
 * input and assembles a new Movie of cropped or appended tracks. write() then serializes that
 * Movie to the output path. appendMp4List and clip catch their errors, print them and return
 * false, while getDuration passes IOException on to its caller.
 */
package com.ixtarel.tpqcrn.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Trims and joins mp4 files with mp4parser.
 */
public class VideoClip {

    /**
     * 拼接视频：把各文件的同类轨道首尾相接。文件缺失或参数不同时返回false
     */
    public static boolean appendMp4List(List<String> paths, String out) {
        try {
            // Groups tracks by handler type, such as video and sound, in the order each handler
            // first appears.
            Map<String, List<Track>> tracks = new LinkedHashMap<>();
            for (String path : paths) {
                for (Track track : MovieCreator.build(path).getTracks()) {
                    if (!tracks.containsKey(track.getHandler())) {
                        tracks.put(track.getHandler(), new ArrayList<>());
                    }
                    tracks.get(track.getHandler()).add(track);
                }
            }
            Movie result = new Movie();
            for (List<Track> list : tracks.values()) {
                // Each handler must gather as many tracks as there are files. Joining three files
                // where one has no sound gives two sound tracks, so the method returns false.
                if (list.size() != paths.size()) {
                    return false;
                }
                // AppendTrack needs matching sample descriptions. Files with differing codecs or
                // settings throw here, and the catch below returns false.
                result.addTrack(new AppendTrack(list.toArray(new Track[0])));
            }
            write(result, out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 剪辑视频：保留start到end秒之间的部分，开头退到其前的关键帧。范围内没有画面时返回false
     */
    public static boolean clip(String path, String out, double start, double end) {
        try {
            Movie movie = MovieCreator.build(path);
            double from = start;
            for (Track track : movie.getTracks()) {
                // Only tracks with sync samples move the start back. Sync sample numbers are
                // 1-based, hence the -1 below.
                long[] sync = track.getSyncSamples();
                if (sync != null && sync.length > 0) {
                    double[] times = sampleTimes(track);
                    double keyFrame = 0;
                    for (long sample : sync) {
                        // Keeps the last key frame at or before start: with key frames at 0, 2 and
                        // 4 s and a start of 3, the result is 2.
                        if (times[(int) sample - 1] <= start) {
                            keyFrame = times[(int) sample - 1];
                        }
                    }
                    from = keyFrame;
                }
            }
            Movie result = new Movie();
            for (Track track : movie.getTracks()) {
                double[] times = sampleTimes(track);
                // to counts the samples that begin before end. CroppedTrack keeps the samples from
                // its first index up to to, exclusive.
                long to = samplesBefore(times, end);
                // With samples starting at 0, 1, 2 and 3 s, a start of 3.5 and an end of 5 both
                // count 4. Nothing lies in range, so the trim fails.
                if (to <= samplesBefore(times, start)) {
                    return false;
                }
                result.addTrack(new CroppedTrack(track, samplesBefore(times, from), to));
            }
            write(result, out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 视频时长，单位秒
     */
    public static double getDuration(String path) throws IOException {
        double duration = 0;
        for (Track track : MovieCreator.build(path).getTracks()) {
            // Track duration is in timescale units, so 900000 at a timescale of 90000 is 10 s. The
            // longest track sets the result, and a file with no tracks gives 0.
            duration = Math.max(duration, (double) track.getDuration() / track.getTrackMetaData().getTimescale());
        }
        return duration;
    }

    private static double[] sampleTimes(Track track) {
        long[] durations = track.getSampleDurations();
        double[] times = new double[durations.length];
        long time = 0;
        for (int i = 0; i < durations.length; i++) {
            // Each entry is a sample's start time in seconds, the sum of the durations before it:
            // durations of 3000 at 90000 give 0, 0.0333 and 0.0667.
            times[i] = (double) time / track.getTrackMetaData().getTimescale();
            time += durations[i];
        }
        return times;
    }

    private static long samplesBefore(double[] times, double time) {
        long count = 0;
        for (double t : times) {
            if (t < time) {
                count++;
            }
        }
        return count;
    }

    private static void write(Movie movie, String out) throws IOException {
        File file = new File(out);
        // Creates the output folder if it is missing, so opening the stream below does not fail.
        file.getParentFile().mkdirs();
        DefaultMp4Builder builder = new DefaultMp4Builder();
        // one chunk a track: the default two-second chunking miscounts the samples of a shorter track
        builder.setFragmenter(track -> new long[]{1});
        Container container = builder.build(movie);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            container.writeContainer(fos.getChannel());
        }
    }
}
