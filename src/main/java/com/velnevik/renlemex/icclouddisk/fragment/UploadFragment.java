package com.velnevik.renlemex.icclouddisk.fragment;

/**
 * The upload management tab of the cloud disk: the list of uploads and their progress.
 */
public class UploadFragment extends TransmissionListUploadFragment {
}
