package camera

/** A camera choice of the selfie screen: the CameraX selector it binds the camera with. */
open class CameraOption(val selector: Any)
