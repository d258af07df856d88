package belrorex;

/**
 * Position of the sun for a latitude and an hour of the year, in solar time (no longitude or
 * time zone). The hour of year counts from 0 at midnight on 1 January; angles are in radians.
 */
class transPos {

	// Sun height above the horizon, negative below it
	double getHC(double lat, double hoy) {
		return getHCAZ(lat, hoy)[0];
	}

	// {height, azimuth}, azimuth clockwise from north (E = pi/2, S = pi, W = 3pi/2)
	double[] getHCAZ(double lat, double hoy) {
		double n = Math.floor(hoy / 24.0) + 1;													// jour de l'annee, 1 le 1er janvier
		double decl = Math.toRadians(23.45 * Math.sin(Math.toRadians(360.0 * (284.0 + n) / 365.0)));	// declinaison
		double omega = Math.toRadians(15.0 * (hoy - (n - 1) * 24.0 - 12.0));						// angle horaire, 0 a midi
		double hc = Math.asin(Math.sin(lat) * Math.sin(decl) + Math.cos(lat) * Math.cos(decl) * Math.cos(omega));
		double az = Math.atan2(-Math.cos(decl) * Math.sin(omega),
				Math.cos(lat) * Math.sin(decl) - Math.sin(lat) * Math.cos(decl) * Math.cos(omega));
		if (az < 0) az += 2.0 * Math.PI;
		double[] result = {hc, az};
		return result;
	}
}
